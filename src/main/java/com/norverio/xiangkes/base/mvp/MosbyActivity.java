/*
 * Base activity that gives subclasses toolbar setup, a popup menu dropped under the toolbar, a
 * loading dialog, a stack of fragments shown in R.id.container, and a return-to-guide check after
 * the app has been in the background. ButterKnife binds the toolbar views in onContentChanged, so
 * toolbar methods work only after setContentView with a layout holding those ids. mStacks records
 * pushed fragments, and back presses and activity results go first to its top element. onStop
 * records when the app left the foreground, and onStart compares the time away against the
 * configured guide interval.
 */
package com.norverio.xiangkes.base.mvp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.GlobalConfig;
import com.norverio.xiangkes.base.bean.PopupMenuItem;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.ninegridlayout.ScreenTools;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.base.util.UiUtils;
import com.norverio.xiangkes.main.resource.businesscard.normal.NormalBusinessCardActivity;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;
import com.norverio.xiangkes.splash.GuideActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Stack;

/**
 * Mosby MVP模式的基Activity
 *
 */
public class MosbyActivity extends AppCompatActivity implements BaseLoadingView{


    //只点击一次的时间间隔
    private static final int DOUBLE_CLICK_DELAY = 1000;


    /**
     * Holds fragments pushed with shouldAdd true, newest on top. It is created in this class's
     * onCreate, so subclasses must call super.onCreate before any push, pop or back handling.
     */
    protected Stack<MosbyFragment> mStacks;

    /**
     * Built by initPopupMenus and shown by showPopupMenu; it stays null until initPopupMenus has
     * run, so that call must come first.
     */
    private PopupWindow mPopupWindowMenu;
    /**
     * True for up to DOUBLE_CLICK_DELAY ms after a first toolbar tap; a second tap while it is
     * true counts as a double click.
     */
    private boolean mIsToolBarPreClicked = false;
    /**
     * Set in onStop when the whole app has left the foreground with the guide enabled, and cleared
     * by the next onStart.
     */
    private boolean isRunInBackground = false;
    /**
     * Once set by showLoadingDialogFinishWhenDismiss it stays true for the rest of the activity's
     * life, so every later back-key dismissal of the loading dialog also finishes the activity.
     */
    private boolean mDialogDismissWithFinish = false;

    /**
     * Time the app went to the background, taken in onStop, and time it came back, taken in
     * onStart; their difference in ms is compared with the guide interval.
     */
    private long mStartTime;
    private long mEndTime;

    /**
     * Read once in onCreate; supplies the guide on/off switch and the guide interval in seconds.
     */
    private GlobalConfig mGlobalConfig;
    /**
     * Created once in onCreate and reused by every show and dismiss call.
     */
    private MaterialDialog mLoadingDialog;
    private ContextUtils mContextUtils;


    /**
     * 监听Toolbar的双击事件, 子类重写此方法以实现双击后的效果, 记得在布局文件加上Toolbar
     */
    public void onToolBarDoubleClick() {
    }

    /**
     * 初始化子类按钮
     * @param popupMenuItems
     */
    public void initPopupMenus(List<PopupMenuItem> popupMenuItems){
        //加载布局
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the window size comes from the PopupWindow constructor
        // below: 110dp wide, height wrapping the rows.
        View popupMenuView = inflater.inflate(R.layout.layout_popup_window_menu,null);
        final LinearLayout containerLinearLayout = (LinearLayout) popupMenuView.findViewById(R.id.linear_layout_container);
        containerLinearLayout.setOrientation(LinearLayout.VERTICAL);
        //更新按钮的信息
        for(int i = 0; i < popupMenuItems.size(); i++) {
            final PopupMenuItem popupMenuItem = popupMenuItems.get(i);

            // One clickable row per item, each wrapping a single centered TextView.
            RelativeLayout itemWrapRelativeLayout = new RelativeLayout(getApplicationContext());
            //包裹文字的相对布局，宽度填满
            RelativeLayout.LayoutParams itemRelativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            itemWrapRelativeLayout.setLayoutParams(itemRelativeLayoutParams);
            //放置文字到中间
            final TextView textView = new TextView(getApplicationContext());
            // -2 is WRAP_CONTENT for both width and height.
            RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            textViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
            textView.setLayoutParams(textViewLayoutParams);
            textView.setTextColor(getResources().getColor(R.color.color_3));
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_c));
            textView.setCompoundDrawablePadding(UiUtils.dpToPx(10f,getApplicationContext()));
            textView.setPadding(0, UiUtils.dpToPx(15f,getApplicationContext()),0,UiUtils.dpToPx(15f, getApplicationContext()));
            textView.setText(popupMenuItem.getText());
            if(popupMenuItem.hasTextIcon()) {
                //文字前的图标
                textView.setCompoundDrawablesWithIntrinsicBounds(popupMenuItem.getTextIcon(), 0, 0, 0);
            }

            // Copied into a final local so each row's listener keeps its own index.
            final int position = i;
            //包住这个文字的相对布局设置点击函数
            itemWrapRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first triggers the dismiss listener, which restores full window
                    // alpha before the subclass handles the click.
                    mPopupWindowMenu.dismiss();
                    onMenuItemClick(textView,position,popupMenuItem.getText());
                }
            });
            //添加到线性布局并添加到container中
            itemWrapRelativeLayout.addView(textView);
            containerLinearLayout.addView(itemWrapRelativeLayout);
            //设置完一个后设置下分隔线
            if(i != popupMenuItems.size() - 1) {
                //添加分隔线
                View dividerView = new View(getApplicationContext());
                // Divider 0.5dp high, inset 10dp on each side; it is added only between rows, so n
                // items give n-1 dividers.
                LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(0.5f,getApplicationContext()));
                dividerLayoutParams.setMargins(UiUtils.dpToPx(10f,getApplicationContext()),0,UiUtils.dpToPx(10f,getApplicationContext()),0);
                dividerView.setBackgroundColor(getResources().getColor(R.color.color_11));
                dividerView.setLayoutParams(dividerLayoutParams);
                containerLinearLayout.addView(dividerView);
            }
        }
        mPopupWindowMenu = new PopupWindow(popupMenuView, UiUtils.dpToPx(110f,getApplicationContext()),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow是否能响应点击事件
        mPopupWindowMenu.setTouchable(true);
        // 设置PopupWindow可获得焦点
        mPopupWindowMenu.setFocusable(true);
        // 设置PopupWindow是否能响应外部点击事件
        mPopupWindowMenu.setOutsideTouchable(true);
        // 设置背景
        mPopupWindowMenu.setBackgroundDrawable(new BitmapDrawable());
        //设置消失的监听事件
        mPopupWindowMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming from showPopupMenu no matter how the popup closes,
                // whether by a row tap or an outside touch.
                setScreenAlpha(1.0f);
            }
        });
    }


    /**
     * 当点击弹出框的菜单选项时候的处理函数
     * @param position
     * @param menuItemTitle
     */
    public void onMenuItemClick(View view,int position,String menuItemTitle){
        //子类重写
    }
    /**
     * 显示流程弹出框
     */
    public void showPopupMenu(){
        // Dims the whole window to 70% alpha before showing.
        setScreenAlpha(0.7f);
        int width = ScreenTools.instance(getApplicationContext()).getScreenWidth();
        // The x offset places the popup's left edge 120dp in from the screen's right edge, so the
        // 110dp popup ends about 10dp from it when the toolbar starts at x=0. For example, a
        // 1080px screen with dpToPx(120) giving 360px yields an offset of 720px.
        mPopupWindowMenu.showAsDropDown(findViewById(R.id.toolbar), width - UiUtils.dpToPx(120f,getApplicationContext()),0);
    }
    private void setScreenAlpha(float alpha){
        // Alpha on the window attributes applies to the whole activity window, not only the
        // content view.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }
    /**
     * 设置ToolBar的样式为蓝底白字白箭头
     */
    protected void changeToolbarBlueStyle(){
        //白色文字
        mTextViewToolbarCenterText.setTextColor(Color.WHITE);
        // Needs every toolbar view present in the layout, because these fields are null when an id
        // is missing.
        mTextViewToolbarRightText.setTextColor(Color.WHITE);
        mTextViewToolbarLeftText.setTextColor(Color.WHITE);
        //白色箭头
        setToolbarLeftTextImage(R.drawable.ic_back);
        //蓝色背景
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_1));
    }

    @Bind(R.id.toolbar)
    @Nullable
    Toolbar mToolbar;
    @Bind(R.id.toolbar_center_text)
    @Nullable
    TextView mTextViewToolbarCenterText;
    @Bind(R.id.toolbar_right_text)
    @Nullable
    TextView mTextViewToolbarRightText;
    @Bind(R.id.toolbar_left_text)
    @Nullable
    TextView mTextViewToolbarLeftText;
    @Bind(R.id.left_touch_area)
    @Nullable
    RelativeLayout mRelativeLayoutLeftTouchArea;
    @Bind(R.id.right_touch_area)
    @Nullable
    RelativeLayout mRelativeLayoutRightTouchArea;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only delegates to super; mStacks is not written into the bundle.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after each setContentView, so subclasses need not bind the toolbar
        // themselves, and a new content view is bound again.
        ButterKnife.bind(this);
        if (mToolbar != null) {
            mToolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 检测是否双击
                    if (mIsToolBarPreClicked) {
                        mIsToolBarPreClicked = false;
                        onToolBarDoubleClick();
                    } else {
                        mIsToolBarPreClicked = true;
                        // 如果超过一定的时间内，则将已点击标志为false
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mIsToolBarPreClicked = false;
                            }
                        }, DOUBLE_CLICK_DELAY);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before any push, pop, back press or activity result reaches it.
        mStacks = new Stack<>();
        // 创建加载loading对话框
        mLoadingDialog = DialogFactory.getInstance().getLoadingDialog(this);
        // Returning true consumes every key sent to the dialog, not only back.
        mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 监听关闭事件
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    dialog.dismiss();
                    // Back on the dialog cancels the current network request as well as hiding the
                    // dialog; finishing follows only in finish-when-dismiss mode.
                    XKNetwork.getInstance().cancelCurrentRequest();
                    if(mDialogDismissWithFinish){
                        finish();
                    }
                }
                return true;
            }
        });
        mContextUtils = ContextUtils.getContextUtils();
        mGlobalConfig = SharedPreferencesManager.getInstance().getGlobalConfig();
    }


    /**
     * With shouldAdd false the shown fragment is replaced without being recorded in mStacks, so
     * back handling and getCurrentFragment do not see it.
     */
    public void pushFragments(MosbyFragment fragment, boolean shouldAdd) {
        if (shouldAdd)
            mStacks.push(fragment);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Also records the change in the FragmentManager back stack, which is separate from
        // mStacks; onBackPressed here does not call super, so back presses never pop it.
        ft.addToBackStack(null);
        ft.replace(R.id.container, fragment);

        // commitAllowingStateLoss does not throw when called after onSaveInstanceState, but the
        // change may then be lost if state is restored.
        ft.commitAllowingStateLoss();
    }

    public void popFragments() {
        // With one or no recorded fragment there is nothing to return to, so the activity
        // finishes.
        if (mStacks.size() <= 1) {
            finish();
        } else {
            // Takes the fragment just below the top. For a stack [A, B, C] it picks B, pops C and
            // shows B; this replace is not added to the back stack.
            MosbyFragment fragment = mStacks.elementAt(mStacks.size() - 2);
            mStacks.pop();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.commitAllowingStateLoss();
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // An empty stack finishes at once; otherwise a true result from the top fragment's
            // onBackPressed means it handled the press and nothing more happens.
            if (mStacks.size() == 0) {
                finish();
            } else if (mStacks.lastElement().onBackPressed() == false) {
                if (mStacks.size() == 1) {
                    finish();
                } else
                    popFragments();
            }
        } catch (NoSuchElementException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the top recorded fragment receives the result.
        if (mStacks.size() != 0)
            mStacks.lastElement().onActivityResult(requestCode, resultCode, data);
    }

    public void emptyStack() {
        // Clears only the record; the fragments stay in the container and in the FragmentManager.
        mStacks.clear();
    }

    public MosbyFragment getCurrentFragment() {
        // Returns null when empty because peek would throw on an empty stack.
        return mStacks.size() > 0 ? mStacks.peek() : null;
    }

    public int getStackSize() {
        return mStacks.size();
    }


    @Override
    public void showLoadingDialog() {
        mLoadingDialog.show();
    }

    @Override
    public void showLoadingDialogFinishWhenDismiss() {
        // This arms the finish-on-dismiss behaviour and shows the dialog.
        mDialogDismissWithFinish = true;
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(getApplicationContext(),toast);
    }

    @Override
    public void showToast(@StringRes int toast) {
        ToastUtils.show(getApplicationContext(), toast);
    }


    /**
     * Hides the action bar's own title so only the centered TextView shows it. With a return mark,
     * the left text becomes the back arrow image and the left touch area finishes the activity;
     * without one, the left side is left unchanged.
     */
    public void setUpToolBar(String title,boolean hasReturnMark){
        mTextViewToolbarCenterText.setText(title);
        setSupportActionBar(mToolbar);
        //去掉title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if(hasReturnMark == true) {
            setToolbarLeftTextImage(R.drawable.ic_arrow_back_blue);
            setToolbarLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Same as the String overload, but takes a string resource id.
     */
    public void setUpToolBar(int title,boolean hasReturnMark){
        mTextViewToolbarCenterText.setText(title);
        setSupportActionBar(mToolbar);
        //去掉title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if(hasReturnMark == true) {
            setToolbarLeftTextImage(R.drawable.ic_arrow_back_blue);
            setToolbarLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    public void setToolbarTitle(int title){
        mTextViewToolbarCenterText.setText(title);
    }

    public void setToolbarTitle(String title){
        mTextViewToolbarCenterText.setText(title);
    }

    public void setToolbarRightText(String text){
        mTextViewToolbarRightText.setText(text);
        // Clears any image set by setToolbarRightTextImage so that text and image do not show
        // together.
        mTextViewToolbarRightText.setBackgroundDrawable(null);
    }

    public void setToolbarRightText(int text){
        mTextViewToolbarRightText.setText(text);
        mTextViewToolbarRightText.setBackgroundDrawable(null);
    }

    public void setToolbarLeftText(String text){
        mTextViewToolbarLeftText.setText(text);
        mTextViewToolbarLeftText.setBackgroundDrawable(null);
    }

    public void setToolbarLeftText(int text){
        mTextViewToolbarLeftText.setText(text);
        mTextViewToolbarLeftText.setBackgroundDrawable(null);
    }

    public void setToolbarLeftTextImage(int imageResource){
        // Empties the text so only the background image shows; a later setToolbarLeftText removes
        // the image again.
        mTextViewToolbarLeftText.setText("");
        mTextViewToolbarLeftText.setBackgroundResource(imageResource);
    }

    public void setToolbarRightTextImage(int imageResource){
        mTextViewToolbarRightText.setText("");
        mTextViewToolbarRightText.setBackgroundResource(imageResource);
    }

    public void setToolbarLeftClickListener(View.OnClickListener onClickListener){
        // The listener goes on the surrounding touch area rather than on the TextView itself.
        mRelativeLayoutLeftTouchArea.setOnClickListener(onClickListener);
    }

    public void setToolbarBackClickListener(View.OnClickListener onClickListener){
        // Applies to the toolbar's navigation button, whereas setUpToolBar sets up back handling
        // through the left touch area instead.
        mToolbar.setNavigationOnClickListener(onClickListener);
    }

    public void setToolbarRightClickListener(View.OnClickListener onClickListener){
        mRelativeLayoutRightTouchArea.setOnClickListener(onClickListener);
    }

    /**
     * Despite the parameter name, this only turns clicks on the right touch area on or off.
     */
    public void setToolbarRightClickable(boolean editable){mRelativeLayoutRightTouchArea.setClickable(editable);}

    public Toolbar getToolBar(){
        return mToolbar;
    }
    public TextView getToolbarLeftTextView(){
        return mTextViewToolbarLeftText;
    }
    public TextView getToolbarCenterTextView(){
        return mTextViewToolbarCenterText;
    }


    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Hides only when some view has focus and that view has a window token.
        if (getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(MosbyActivity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

    }

    /**
     * 显示软键盘
     */
    public void showSoftInput(){
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden but hides it when it is already
        // shown.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the runtime subclass's simple name, so each subclass counts as its own page in
        // the analytics.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(isRunInBackground){
            // 说明是从后台回到前台
            mEndTime = System.currentTimeMillis();
            // The interval is in seconds, hence the factor of 1000. For example, an interval of
            // 300 opens the guide after more than 300000 ms, or five minutes, away.
            if(mEndTime - mStartTime > mGlobalConfig.getGuideInterval() * 1000) {
                // 超过限定间隔，则进入引导页
                Intent intent = new Intent(MosbyActivity.this, GuideActivity.class);
                // 此时不需要进入main
                intent.putExtra("gotomain", false);
                // GuideActivity opens on top and this activity stays underneath it.
                startActivity(intent);
            }
            // Cleared whether or not the guide opened, so the next return is timed from the next
            // onStop.
            isRunInBackground = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
       // Checked only when the whole app leaves the foreground, so moving between activities
       // inside the app does not start the timer.
       if(!mContextUtils.isAppRunningForeground() && mGlobalConfig.isGuideEnable()){
           // 应用进入后台
           mStartTime = System.currentTimeMillis();
           isRunInBackground = true;
       }
    }


    /**
     * 跳转到个人名片或者资源名片
     * @param userId 可以是用户id，可以是资源id
     * @param userType 0、1、2 0、1分别代表普通用户，2代表资源用户
     */
    public void gotoBusinessCard(String userId,int userType){
        // Types 0 and 1 open the normal card with the id passed as user_id, and type 2 opens the
        // resource card with it passed as resource_id; any other value does nothing.
        if(userType == 1 || userType == 0){
            // 普通用户
            Intent intent = new Intent(this, NormalBusinessCardActivity.class);
            intent.putExtra("user_id",userId);
            startActivity(intent);
        }else if(userType == 2){
            // 资源用户
            Intent intent = new Intent(this, ResourceBusinessCardActivity.class);
            intent.putExtra("resource_id",userId);
            startActivity(intent);
        }
    }
}
