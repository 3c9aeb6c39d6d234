/*
 * Shows one resource's business card. It reads the resource id from the intent, asks the presenter
 * to load the card, and renders the result in showData, which builds the adapter on the first load
 * and refreshes it afterwards. The follow, message and call buttons go to the presenter, and its
 * view callbacks then show dialogs or open the message, confirm-contact or call screens. Two flags
 * remember for each tab whether more items can still be loaded, and onTabChange applies the right
 * one to the shared list. An event-bus event sets a flag that onStart turns into a single
 * end-of-call dialog.
 */
package com.norverio.xiangkes.main.resource.businesscard.resource;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.authentication.SelfAuthenticationActivity;
import com.norverio.xiangkes.base.bean.PopupMenuItem;
import com.norverio.xiangkes.base.bean.ResourceInformation;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.ShowEndCallEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.berry.recharge.BerryRechargeActivity;
import com.norverio.xiangkes.call.CallActivity;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.report.ReportActivity;
import com.norverio.xiangkes.sendmessage.SendMessageActivity;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public class ResourceBusinessCardActivity extends MvpLceActivity<ResourceInformation, ResourceBusinessCardView, ResourceBusinessCardPresenter> implements ResourceBusinessCardView, ResourceBusinessCardAdapter.OnTabChangeListener {
    /**
     * Intent extra key for the id of the resource to display; that id is passed to every presenter
     * call.
     */
    public static final String RESOURCE_ID = "resource_id";

    /**
     * Request code used by both confirm-contact launches; onActivityResult starts a call only when
     * this code comes back with RESULT_OK.
     */
    private static final int REQUEST_CALL_RESOURCE = 10000;

    @Bind(R.id.recycler_view_loading_more)
    LoadingMoreRecyclerView mLoadingMoreRecyclerView;

    @Bind(R.id.linear_layout_bottom_view)
    LinearLayout mLinearLayoutBottomView;

    @Bind(R.id.view_divider)
    View mViewDivider;

    @Bind(R.id.button_follow)
    Button mButtonFollow;

    @Bind(R.id.button_send_message)
    Button mButtonSendMessage;

    @Bind(R.id.button_call)
    Button mButtonCall;

    /**
     * Last card delivered by showData; it is null until the first load succeeds and is read by the
     * follow, message and call paths.
     */
    private ResourceInformation mResourceInformation;

    private ResourceBusinessCardAdapter mResourceBusinessCardAdapter;

    /**
     * The single User row read from the local database in onCreate; its server id is compared with
     * the resource id to hide actions on the user's own card.
     */
    private User mUser;

    private String mResourceId;

    /**
     * Flags that record whether more items can be loaded: tab 0 uses the advantage flag and tab 1
     * uses the comment flag. Both start true and are only set to false, through the disable
     * callbacks.
     */
    private boolean mIsAdvantageLoadingMoreEnable = true;
    private boolean mIsCommentLoadingMoreEnable = true;
    /**
     * Set from the "fromGuide" extra; when it is true, leaving by the toolbar or the back key
     * opens MainActivity first.
     */
    private boolean mIsFromGuide = false;
    /**
     * Set by ShowEndCallEvent and cleared in onStart, so the dialog appears once when this screen
     * comes back to the front.
     */
    private boolean mShouldShowEndCallDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_business_card);
        mResourceId = getIntent().getStringExtra(RESOURCE_ID);
        mIsFromGuide = getIntent().getBooleanExtra("fromGuide", false);
        // querySingle returns the first User row, and mUser is dereferenced just below, so a
        // stored user must exist before this screen opens.
        mUser = new Select().from(User.class).querySingle();
        setUpToolBar(R.string.title_business_card, true);
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFromGuide) {
                    startActivity(new Intent(ResourceBusinessCardActivity.this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        });
        // When the card belongs to someone else (the server id differs from the resource id), a
        // menu button with a single report item is added; on the user's own card the toolbar has
        // no right-side menu.
        if (!mUser.getServerId().equals(mResourceId)) {
            setToolbarRightTextImage(R.drawable.ic_menu_blue);
            setToolbarRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu();
                }
            });
            List<PopupMenuItem> popupMenuItemList = new ArrayList<>();
            PopupMenuItem popupMenuItem = new PopupMenuItem("举报", R.drawable.ic_report);
            popupMenuItemList.add(popupMenuItem);
            initPopupMenus(popupMenuItemList);
        }
        mLoadingMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getApplicationContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .build();
        mLoadingMoreRecyclerView.addItemDecoration(dividerItemDecoration);

        // Both tabs share one list, so the load-more trigger asks the adapter which tab is
        // showing: tab 0 requests more advantages and any other tab requests more comments.
        mLoadingMoreRecyclerView.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                if (mResourceBusinessCardAdapter.getCurrentTab() == 0) {
                    getPresenter().getMoreAdvantage(mResourceId);
                } else {
                    getPresenter().getMoreComment(mResourceId);
                }
            }
        });

        // Retrying from the error view repeats the full card request for the same id.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getResourceBusinessCard(mResourceId);
            }
        });

        // The button captions show the per-use cost stored in shared preferences, followed by a
        // fixed unit suffix.
        mButtonSendMessage.setText(SharedPreferencesManager.getInstance().getMessageCostBerry() + "莓果/次");
        mButtonCall.setText(SharedPreferencesManager.getInstance().getCallCostBerry() + "莓果/次");

        // Registered here and unregistered in onDestroy, so end-call events are still received
        // while the screen is stopped.
        EventBusManager.getEventBus().register(this);

        // Initial load; the card arrives through showData, or the screen switches to the error or
        // no-data view.
        getPresenter().getResourceBusinessCard(mResourceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getEventBus().unregister(this);
    }

    public void onEvent(ShowEndCallEvent showEndCallEvent){
        XKLog.error("show end call event: get");
        mShouldShowEndCallDialog = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both the event flag and the stored preference must be true. Clearing the flag afterwards
        // means each event produces the dialog at most once.
        if(mShouldShowEndCallDialog && SharedPreferencesManager.getInstance().getShouldShowCallEndDialog()){
            DialogFactory.getInstance().getCallEndDialog(this).show();
            mShouldShowEndCallDialog = false;
        }
    }

    /**
     * The only menu item is the report entry, so any click opens the report screen for this
     * resource, whatever the position.
     */
    @Override
    public void onMenuItemClick(View view, int position, String text) {
        super.onMenuItemClick(view, position, text);
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("DATA_ID", mResourceId);
        intent.putExtra("REPORT_TYPE", 1);
        startActivity(intent);
    }

    @Override
    public void showLoadingMore() {
        mLoadingMoreRecyclerView.setLoading(true);
    }

    @Override
    public void dismissLoadingMore() {
        mLoadingMoreRecyclerView.setLoading(false);
    }

    @Override
    public void enableLoadingMore() {
        mLoadingMoreRecyclerView.setLoadingMoreEnable(true);
    }

    @Override
    public void disableLoadingMore() {
        mLoadingMoreRecyclerView.setLoadingMoreEnable(false);
    }

    @Override
    public ResourceBusinessCardPresenter createPresenter() {
        return new ResourceBusinessCardPresenterImpl();
    }

    @Override
    public void showData(ResourceInformation data) {
        super.showData(data);
        mResourceInformation = data;
        // On the user's own card, the follow, message and call bar and its divider are hidden.
        if (data.getId().equals(mUser.getServerId())) {
            mLinearLayoutBottomView.setVisibility(View.GONE);
            mViewDivider.setVisibility(View.GONE);
        } else {
            mLinearLayoutBottomView.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
        }
        // When the resource does not accept calls, the call button gets the disabled icon and grey
        // text and stops responding to clicks.
        if (!data.isAcceptCall()) {
            mButtonCall.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_resource_call_phone_disable, 0, 0);
            mButtonCall.setClickable(false);
            mButtonCall.setTextColor(getResources().getColor(R.color.color_7));
        }
        // The follow button reflects the loaded follow state, and followResource reads the same
        // getIsFollow value to choose between follow and unfollow.
        if (data.getIsFollow() == true) {
            mButtonFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_resource_followed, 0, 0);
            mButtonFollow.setText("取消关注");
            mButtonFollow.setTextColor(getResources().getColor(R.color.color_7));
        } else {
            mButtonFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_resource_follow, 0, 0);
            mButtonFollow.setText("加关注");
            mButtonFollow.setTextColor(getResources().getColor(R.color.color_1));
        }
        // The first successful load creates the adapter and registers this activity for tab
        // changes; later loads only tell the existing adapter to refresh.
        if (mResourceBusinessCardAdapter == null) {
            mResourceBusinessCardAdapter = new ResourceBusinessCardAdapter(this, data);
            mResourceBusinessCardAdapter.setOnTabChangeListener(this);
            mLoadingMoreRecyclerView.setAdapter(mResourceBusinessCardAdapter);
        } else {
            mResourceBusinessCardAdapter.notifyOurDataSetChange();
        }
    }

    /**
     * Records that no more advantages can be loaded, but turns off the shared list's load-more
     * only while the advantage tab (0) is showing; otherwise onTabChange applies the flag on the
     * next switch.
     */
    @Override
    public void disableAdvantageLoadingMore() {
        mIsAdvantageLoadingMoreEnable = false;
        if (mResourceBusinessCardAdapter != null && mResourceBusinessCardAdapter.getCurrentTab() == 0) {
            disableLoadingMore();
        }

    }

    /**
     * Same rule for comments: the flag is always recorded, and load-more is turned off now only if
     * tab 1 is showing.
     */
    @Override
    public void disableCommentLoadingMore() {
        mIsCommentLoadingMoreEnable = false;
        if (mResourceBusinessCardAdapter != null && mResourceBusinessCardAdapter.getCurrentTab() == 1) {
            disableLoadingMore();
        }
    }

    /**
     * Single-button dialog whose button only dismisses it.
     */
    @Override
    public void showErrorDialog(String content) {
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContent(content)
                .setCenterButtonText("知道了")
                .setUseSingleConfirmButton(true)
                .setCenterButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button v) {
                        materialDialog.dismiss();
                    }
                })
                .build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    /**
     * The right button dismisses the dialog and opens profile editing; the left button only
     * dismisses.
     */
    @Override
    public void showCompleteUserInfoDialog(String content) {
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContent(content)
                .setRightButtonText("去完善")
                .setLefButtonText("取消")
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button v) {
                        materialDialog.dismiss();
                    }
                })
                .setRightButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button v) {
                        materialDialog.dismiss();
                        Intent intent = new Intent(ResourceBusinessCardActivity.this, EditMyInfoActivity.class);
                        startActivity(intent);
                    }
                })
                .build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    /**
     * Confirming takes the same path as a passed message check and opens the message screen
     * directly.
     */
    @Override
    public void showFirstTimeFreeMessageDialog(String content) {
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContent(content)
                .setLefButtonText("取消")
                .setRightButtonText("立即发送")
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button v) {
                        materialDialog.dismiss();
                    }
                })
                .setRightButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button v) {
                        materialDialog.dismiss();
                        onVerifySendMessageSuccess();
                    }
                })
                .build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    /**
     * Opens ConfirmContactActivity with style 1 and the given text, sliding up from the bottom; a
     * RESULT_OK from it continues in onActivityResult to the call screen.
     */
    @Override
    public void showFirstTimeFreeCallDialog(String content) {
        Intent intent = new Intent(this, ConfirmContactActivity.class);
        intent.putExtra("style", 1);
        intent.putExtra("content", content);
        startActivityForResult(intent, REQUEST_CALL_RESOURCE);
        overridePendingTransition(R.anim.anim_activity_slide_in_up, R.anim.anim_activity_slide_staty);
    }

    /**
     * On the back key, MainActivity is started before this screen finishes when it was opened from
     * the guide; in every case the event is still passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsFromGuide) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The right button dismisses the dialog and opens the recharge screen; the left button only
     * dismisses.
     */
    @Override
    public void showBerryNoEnoughDialog(String content) {
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContent(content)
                .setRightButtonText("去充值")
                .setLefButtonText("暂时不")
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button v) {
                        materialDialog.dismiss();
                    }
                })
                .setRightButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button v) {
                        materialDialog.dismiss();
                        Intent intent = new Intent(ResourceBusinessCardActivity.this, BerryRechargeActivity.class);
                        startActivity(intent);
                    }
                })
                .build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    /**
     * The right button dismisses the dialog and opens self-authentication; the left button only
     * dismisses.
     */
    @Override
    public void showCompleteUserVerifyDialog(String content) {
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContent(content)
                .setRightButtonText("去认证")
                .setLefButtonText("暂时不")
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button v) {
                        materialDialog.dismiss();
                    }
                })
                .setRightButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button v) {
                        materialDialog.dismiss();
                        Intent intent = new Intent(ResourceBusinessCardActivity.this, SelfAuthenticationActivity.class);
                        startActivity(intent);
                    }
                })
                .build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    /**
     * Passes the loaded resource to the message screen, so showData must have run first to set
     * mResourceInformation.
     */
    @Override
    public void onVerifySendMessageSuccess() {
        Intent intent = new Intent(this, SendMessageActivity.class);
        intent.putExtra("resource", mResourceInformation.getResource());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both confirm-contact launches share this request code, so a confirmed result from the
        // free-call path or from the verified-call path opens the call screen with the loaded
        // resource.
        if (requestCode == REQUEST_CALL_RESOURCE && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, CallActivity.class);
            intent.putExtra("resource", mResourceInformation.getResource());
            startActivity(intent);
        }
    }

    /**
     * Opens the same confirm screen as the free-call path, with style 2 and no content text.
     */
    @Override
    public void onVerifyCallSuccess() {
        Intent intent = new Intent(this, ConfirmContactActivity.class);
        intent.putExtra("style", 2);
        startActivityForResult(intent, REQUEST_CALL_RESOURCE);
        overridePendingTransition(R.anim.anim_activity_slide_in_up, R.anim.anim_activity_slide_staty);
    }

    /**
     * Called by the adapter when the tab changes; it applies the stored flag for the new tab to
     * the one shared list. Example: if comments are exhausted but advantages are not, switching to
     * tab 1 disables loading more and switching back to tab 0 enables it again.
     */
    @Override
    public void onTabChange(int tab) {
        if (tab == 0) {
            if (!mIsAdvantageLoadingMoreEnable) {
                disableLoadingMore();
            } else {
                enableLoadingMore();
            }
        } else {
            if (!mIsCommentLoadingMoreEnable) {
                disableLoadingMore();
            } else {
                enableLoadingMore();
            }
        }
    }

    /**
     * Chooses follow or unfollow from the last loaded state; the button's look changes only when
     * showData runs again.
     */
    @OnClick(R.id.button_follow)
    public void followResource() {
        if (mResourceInformation.getIsFollow()) {
            getPresenter().removeFollowResource(mUser.getServerId(), mResourceId);
        } else {
            getPresenter().followResource(mUser.getServerId(), mResourceId);
        }
    }

    /**
     * Message and call use one presenter check, told apart only by the call-type constant.
     */
    @OnClick(R.id.button_send_message)
    public void sendMessageToResource() {
        getPresenter().verifyIsCallAvailable(mResourceId, ResourceBusinessCardPresenter.CALL_TYPE_MESSAGE);
    }

    @OnClick(R.id.button_call)
    public void callToResource() {
        getPresenter().verifyIsCallAvailable(mResourceId, ResourceBusinessCardPresenter.CALL_TYPE_PHONE);
    }

    /**
     * The bottom bar is hidden on the error and no-data views and shown again only by showData for
     * another user's card.
     */
    @Override
    public void showErrorView() {
        super.showErrorView();
        mLinearLayoutBottomView.setVisibility(View.GONE);
    }

    @Override
    public void showNoDataView() {
        super.showNoDataView();
        mLinearLayoutBottomView.setVisibility(View.GONE);
    }
}
