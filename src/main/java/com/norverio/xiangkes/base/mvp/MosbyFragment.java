/*
 * Base fragment that inflates a layout chosen by a subclass, binds optional toolbar views and
 * forwards loading and toast calls to its MosbyActivity host. onCreateView inflates
 * getLayoutRes(), onViewCreated binds the views and installs a two-tap detector on the toolbar,
 * and onDestroy unbinds them. The toolbar setters write straight to the bound fields, so they need
 * onViewCreated to have run and a layout that has those views. initPopupMenus builds the popup
 * that showPopupMenu later shows under the activity's toolbar while dimming the window, so it must
 * be called first. Page start and end are reported to Umeng analytics on resume and pause.
 */
package com.norverio.xiangkes.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.PopupMenuItem;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.ui.ninegridlayout.ScreenTools;
import com.norverio.xiangkes.base.util.UiUtils;
import com.norverio.xiangkes.main.resource.businesscard.normal.NormalBusinessCardActivity;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class MosbyFragment extends Fragment implements BaseLoadingView {

  /**
   * These fields are null until onViewCreated binds them, and they stay null if the layout lacks
   * the id; the setters below use them without checks.
   */
  @Nullable @Bind(R.id.toolbar) Toolbar mToolbar;
  @Nullable @Bind(R.id.toolbar_center_text) TextView mTextViewToolbarCenterText;
  @Nullable @Bind(R.id.toolbar_right_text) TextView mTextViewToolbarRightText;
  @Nullable @Bind(R.id.toolbar_left_text) TextView mTextViewToolbarLeftText;
  @Nullable @Bind(R.id.left_touch_area) RelativeLayout mRelativeLayoutLeftTouchArea;
  @Nullable @Bind(R.id.right_touch_area) RelativeLayout mRelativeLayoutRightTouchArea;

  /**
   * Milliseconds within which a second toolbar tap counts as a double click.
   */
  private static final int DOUBLE_CLICK_DELAY = 1000;
  /**
   * Set by a first tap, cleared by the second tap or by the delayed reset.
   */
  private boolean mIsToolBarPreClicked = false;

  //Popup
  private PopupWindow mPopupWindowMenu;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The default getLayoutRes returns 0, so a subclass that overrides neither it nor onCreateView
    // fails here.
    int layoutRes = getLayoutRes();
    if (layoutRes == 0) {
      throw new IllegalArgumentException(
          "getLayoutRes() returned 0, which is not allowed. "
              + "If you don't want to use getLayoutRes() but implement your own view for this fragment manually, "
              + "then you have to override onCreateView();");
    }

    // attachToRoot is false because the fragment manager adds the returned view itself; passing
    // container still applies its layout params to the root.
    View v = inflater.inflate(layoutRes, container, false);

    return v;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding waits until the view exists, so view fields are null in onCreate and onCreateView.
    ButterKnife.bind(this, view);
    if (mToolbar != null) {
      // Zero insets let the custom toolbar content span the full width.
      mToolbar.setContentInsetsAbsolute(0, 0);
      mToolbar.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // 处理双击事件
          if (mIsToolBarPreClicked) {
            mIsToolBarPreClicked = false;
            onToolBarDoubleClick();
          } else {
            mIsToolBarPreClicked = true;
            // 1000ms 之后将标志位重置
            new Handler().postDelayed(new Runnable() {
              @Override public void run() {
                mIsToolBarPreClicked = false;
              }
            }, DOUBLE_CLICK_DELAY);
          }
        }
      });
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
  }

  /**
   * Returns the layout id inflated in
   * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}. Not used if
   * that method has been overridden.
   *
   * @return Return a layout id for a ContentView.
   */
  protected int getLayoutRes() {
    return 0;
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    mActivity = (MosbyActivity) activity;
  }

  // Back-press hook; returns false by default
  public boolean onBackPressed() {
    return false;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

  }

  /**
   * 存放当前Activity对象
   */
  private MosbyActivity mActivity;

  /**
   * Falls back to getActivity() when onAttach has not set mActivity and caches the result; before
   * attachment this returns null.
   */
  public MosbyActivity getBaseActivity() {
    if (mActivity == null) {
      mActivity = (MosbyActivity) getActivity();
    }
    return mActivity;
  }

  /**
   * Called after the popup is dismissed, with the row's TextView, its index in the list given to
   * initPopupMenus, and its text.
   */
  public void onMenuItemClick(View view, int position, String text) {

  }

  /**
   * Builds a new popup on each call and replaces the one stored before. Rows stack vertically with
   * a divider between neighbours, so three items give five children: item, divider, item, divider,
   * item. An empty list gives a popup with no rows.
   */
  public void initPopupMenus(final List<PopupMenuItem> popupMenuItems) {
    LayoutInflater layoutInflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupMenuView =
        layoutInflater.inflate(R.layout.layout_popup_window_menu, null);
    LinearLayout containerLinearLayout =
        (LinearLayout) popupMenuView.findViewById(R.id.linear_layout_container);

    containerLinearLayout.setOrientation(LinearLayout.VERTICAL);

    for (int i = 0; i < popupMenuItems.size(); i++) {
      final int position = i;
      final PopupMenuItem popupMenuItem = popupMenuItems.get(i);
      // Each TextView is wrapped in a full-width RelativeLayout, so the whole row width takes the
      // click, not just the text.
      RelativeLayout itemWrapRelativeLayout = new RelativeLayout(getContext());
      RelativeLayout.LayoutParams itemRelativeLayoutParams =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);

      itemWrapRelativeLayout.setLayoutParams(itemRelativeLayoutParams);

      final TextView textView = new TextView(getContext());
      RelativeLayout.LayoutParams textViewLayoutParams =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      textView.setLayoutParams(textViewLayoutParams);
      textView.setTextColor(getResources().getColor(R.color.color_3));
      // The unit is px because getDimension already returns pixels; sp would scale the size a
      // second time.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          getResources().getDimension(R.dimen.text_size_c));
      textView.setCompoundDrawablePadding(
          UiUtils.dpToPx(10, getContext()));
      textView.setPadding(UiUtils.dpToPx(16, getContext()),
          UiUtils.dpToPx(15, getContext()),
          0, UiUtils.dpToPx(15, getContext()));

      textView.setText(popupMenuItem.getText());
      // The icon is drawn left of the text only when the item has one.
      if (popupMenuItem.hasTextIcon()) {
        textView.setCompoundDrawablesWithIntrinsicBounds(popupMenuItem.getTextIcon(), 0, 0, 0);
      }

      itemWrapRelativeLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Dismissing first runs the dismiss listener, which restores window opacity before the
          // subclass handles the click.
          mPopupWindowMenu.dismiss();
          onMenuItemClick(textView, position, popupMenuItem.getText());
        }
      });

      itemWrapRelativeLayout.addView(textView);
      containerLinearLayout.addView(itemWrapRelativeLayout);

      // Only items before the last get a divider below them.
      if (i != popupMenuItems.size() -1) // 不是最后一个menu
      {
        View dividerView = new View(getContext());
        LinearLayout.LayoutParams dividerLayoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(0.5f, getContext()));
        dividerLayoutParams.setMargins(UiUtils.dpToPx(10, getContext()), 0,
            UiUtils.dpToPx(10, getContext()), 0);
        dividerView.setBackgroundColor(getResources().getColor(R.color.color_11));
        dividerView.setLayoutParams(dividerLayoutParams);
        containerLinearLayout.addView(dividerView);
      }
    }

    // Width is fixed at 140dp; height wraps the rows.
    mPopupWindowMenu = new PopupWindow(popupMenuView,
        UiUtils.dpToPx(140, getContext()),
        ViewGroup.LayoutParams.WRAP_CONTENT);

    mPopupWindowMenu.setTouchable(true);
    mPopupWindowMenu.setFocusable(true);
    mPopupWindowMenu.setOutsideTouchable(true);

    // A non-null background lets an outside tap dismiss the popup on older platform versions,
    // together with the touch and focus flags above.
    mPopupWindowMenu.setBackgroundDrawable(new BitmapDrawable());

    // Every way of dismissing restores full opacity, undoing the 0.7 set in showPopupMenu.
    mPopupWindowMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        setScreenAlpha(1.0f);
      }
    });
  }

  public void showPopupMenu() {
    setScreenAlpha(0.7f);

    // The offset is screen width minus 100dp. On a 1080 px screen at density 3 that is 1080 − 300
    // = 780 px to the right of the anchor's left edge.
    int width = ScreenTools.instance(getContext()).getScreenWidth() -
        UiUtils.dpToPx(100, getContext());

    // The anchor is looked up in the activity's view tree, not taken from this fragment's
    // mToolbar.
    mPopupWindowMenu.showAsDropDown(getBaseActivity().findViewById(R.id.toolbar), width, 0);
  }

  /**
   * Alpha applies to the whole activity window, so the dimming covers everything the activity
   * shows.
   */
  private void setScreenAlpha(float alpha) {
    WindowManager.LayoutParams lp = getBaseActivity().getWindow().getAttributes();
    lp.alpha = alpha;
    getBaseActivity().getWindow().setAttributes(lp);
  }

  /**
   * Sets the title and, if asked, adds a back arrow whose click pops fragments through the host
   * activity; needs the center text and left touch area views.
   */
  public void setUpToolBar(String title, boolean shouldAddReturn) {
    mTextViewToolbarCenterText.setText(title);
    if (shouldAddReturn) {
      setToolbarLeftTextImage(R.drawable.ic_arrow_back_blue);
      setToolbarLeftClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          getBaseActivity().popFragments();
        }
      });
    }
  }

  /**
   * Same as the String overload, but takes a string resource id.
   */
  public void setUpToolBar(int title, boolean shouldAddReturn) {
    mTextViewToolbarCenterText.setText(title);
    if (shouldAddReturn) {
      setToolbarLeftTextImage(R.drawable.ic_arrow_back_blue);
      setToolbarLeftClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          getBaseActivity().popFragments();
        }
      });
    }
  }

  public void setToolbarRightText(String text) {
    mTextViewToolbarRightText.setText(text);
  }

  public void setToolbarRightText(int text) {
    mTextViewToolbarRightText.setText(text);
  }

  /**
   * Sets the image as the TextView's background, so it stretches to the view's bounds.
   */
  public void setToolbarLeftTextImage(int imageResource) {
    mTextViewToolbarLeftText.setBackgroundResource(imageResource);
  }

  public void setToolbarRightTextImage(int imageResouce) {
    mTextViewToolbarRightText.setBackgroundResource(imageResouce);
  }

  /**
   * The listener goes on the surrounding touch area, giving a larger target than the text alone.
   */
  public void setToolbarLeftClickListener(View.OnClickListener onClickListener) {
    mRelativeLayoutLeftTouchArea.setOnClickListener(onClickListener);
  }

  public void setToolBarTitle(String title) {
    mTextViewToolbarCenterText.setText(title);
  }

  public void setToolBarTitle(int title) {
    mTextViewToolbarCenterText.setText(title);
  }

  public void setToolbarRightClickListener(View.OnClickListener onClickListener) {
    mRelativeLayoutRightTouchArea.setOnClickListener(onClickListener);
  }

  /**
   * Looks the toolbar up again in the current view and overwrites mToolbar; gives null before the
   * view exists or when the layout lacks it.
   */
  public Toolbar getToolBar() {
    mToolbar = ButterKnife.findById(getView(), R.id.toolbar);
    return mToolbar;
  }

  public void onToolBarDoubleClick() {
  }

  /**
   * These delegates use mActivity directly, which only onAttach sets, without getBaseActivity's
   * fallback.
   */
  @Override public void showLoadingDialog() {
    mActivity.showLoadingDialog();
  }

  @Override public void dismissLoadingDialog() {
    mActivity.dismissLoadingDialog();
  }

  @Override public void showLoadingDialogFinishWhenDismiss() {
    mActivity.showLoadingDialogFinishWhenDismiss();
  }

  @Override public void showToast(String toast) {
    mActivity.showToast(toast);
  }

  @Override public void showToast(@StringRes int toast) {
    mActivity.showToast(toast);
  }

  @Override public void onResume() {
    super.onResume();
    // The simple class name is the page name, so classes with the same simple name in different
    // packages report as one page.
    MobclickAgent.onPageStart(getClass().getSimpleName());
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getSimpleName());
  }

  /**
   * userType 0 or 1 opens the normal card with the id under "user_id", and 2 opens the resource
   * card with the same id under "resource_id". Any other value does nothing.
   */
  public void gotoBusinessCard(String userId, int userType) {
    if (userType == 1 || userType == 0) {
      Intent intent = new Intent(getBaseActivity(), NormalBusinessCardActivity.class);
      intent.putExtra("user_id", userId);
      startActivity(intent);
    } else if (userType == 2) {
      Intent intent = new Intent(getBaseActivity(), ResourceBusinessCardActivity.class);
      intent.putExtra("resource_id", userId);
      startActivity(intent);
    }
  }
}
