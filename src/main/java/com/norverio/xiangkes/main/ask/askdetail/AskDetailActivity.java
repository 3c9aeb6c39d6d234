/*
 * Shows one help request with its replies, which the presenter loads and hands back through
 * showResponseContent, and offers edit, delete, report, adopt, reply and chat actions depending on
 * whether the signed-in user wrote the request. onCreate reads the local user id and the request
 * id and starts the first load. The first delivered result triggers init, which needs the loaded
 * request to decide authorship, the toolbar menu and whether the reply button shows. Saved
 * replies, edits, adoption and deletions end in refreshPage, which reloads through the presenter.
 * The isRefresh flag records that something changed, and onDestroy then posts an event bus update.
 */
package com.norverio.xiangkes.main.ask.askdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.PopupMenuItem;
import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.bean.Response;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateMyAskRequirementEvent;
import com.norverio.xiangkes.base.eventbus.UpdateRequirementEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.ninegridlayout.NineGridlayout;
import com.norverio.xiangkes.base.ui.ninegridlayout.OnNineGridItemClickListener;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoGalleryActivity;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoImageViewInfo;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;
import com.norverio.xiangkes.base.util.BusinessCardUtils;
import com.norverio.xiangkes.im.base.XkMessagePersonUtils;
import com.norverio.xiangkes.main.ask.askcreate.AskCreateActivity;
import com.norverio.xiangkes.main.message.chat.ChatActivity;
import com.norverio.xiangkes.report.ReportActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public class AskDetailActivity extends MvpLceActivity<List<Requirement>, AskDetailView, AskDetailPresenter> implements
        AskDetailView, AskDetailAdapter.OnLogoClickListenter, AskDetailAdapter.OnButtonClickListener, AskDetailAdapter.OnItemResponseClickListener, OnNineGridItemClickListener {
    @Bind(R.id.pull_refresh_layout_ask_detail)
    PullRefreshLayout mPullRefreshLayout;

    @Bind(R.id.recycler_view_list_ask_detail)
    LoadingMoreRecyclerView mRecyclerView;

    @Bind(R.id.relative_layout_button_area)
    RelativeLayout mButtonArea;

    @Bind(R.id.button_ask_detatil_response)
    Button mButtonResponse;

    private AskDetailAdapter mAskDetailAdapter;

    private DividerItemDecoration mDividerItemDecoration;

    /**
     * Intent extra keys: the id of the request to load, and whether the screen was opened from the
     * user's own asks, which decides which event is posted on close.
     */
    public static final String REQUIREMENT_ID = "requirementId";
    public static final String IS_MY_ASK = "isMyAsk";
    /**
     * Menu labels for edit, delete and report; onMenuItemClick matches the clicked text against
     * these same strings, so changing a label changes both the menu and the dispatch.
     */
    public static final String EDIT_REQUIREMENT = "编辑";
    public static final String DELETE_REQUIREMENT = "删除";
    public static final String REPORT_REQUIREMENT = "举报";
    private String mCurrentUid;
    private String mTopicUid;
    private Requirement mRequirement;
    /**
     * isAuthor is set once in init, isRefresh marks a change so onDestroy notifies other screens,
     * and isFirst lets init run only for the first delivered result.
     */
    private boolean isAuthor = false;
    private boolean isRefresh = false;
    private boolean isMyAsk = false;
    private boolean isFirst = true;
    /**
     * Result code the child screens must return for onActivityResult to act; it differs from
     * Activity.RESULT_OK, so any other result, including a cancel, is ignored.
     */
    private static final int REQUEST_OK = 200;
    /**
     * Request codes telling which child returned: the reply editor or the request editor.
     */
    private static final int EDIT_REPLY = 123;
    private static final int EDIT_REQUIREMENT_CODE = 456;

    /**
     * Reused for every gallery launch and cleared first, so entries from earlier taps never pile
     * up.
     */
    private ArrayList<PhotoImageViewInfo> mPhotoImageViewInfoList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_detail);


        // Takes the server id of the first locally stored user row, so a stored user must exist
        // before this screen opens.
        mCurrentUid = new Select().from(User.class).querySingle().getServerId();

        mTopicUid = getIntent().getStringExtra(REQUIREMENT_ID);

        setUpToolBar(R.string.title_ask_detail_seekhelp, true);

        configureNoDateView(R.drawable.answer_delete, R.string.tip_answer_delete);  //配置无数据视图

        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {    //设置加载错误视图的click监听事件
            @Override
            public void onErrorViewClick() {
                // Retrying from the error view uses the same non-pull load as the first load.
                getPresenter().getRequirementDetail(mTopicUid, mCurrentUid, false);
            }
        });

        // init is not called here; it waits for the first result in showResponseContent because it
        // reads mRequirement.
        getPresenter().getRequirementDetail(mTopicUid, mCurrentUid, false);
    }

    /**
     * Runs once, after the first result arrives, since the authorship check and button rules all
     * read mRequirement.
     */
    @Override
    public void init() {
        setToolbarRightTextImage(R.drawable.ic_menu_blue);
        setToolbarRightClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopupMenu();
                    }
                }
        );

        isMyAsk = getIntent().getBooleanExtra(IS_MY_ASK, false);

        String requirementUid = mRequirement.getUid();
        // mCurrentUid is the receiver, so a null request uid simply leaves isAuthor false.
        if (mCurrentUid.equals(requirementUid)) {
            isAuthor = true;
        }

        mButtonResponse.setText(R.string.button_ask_detail_seekhelp);

        // Built only after isAuthor is known, since the menu entries depend on it.
        initPopupWindow();  //初始化标题右边的弹出菜单

        if (isAuthor) {
            mButtonArea.setVisibility(View.GONE);
            setToolbarRightClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPopupMenu();
                        }
                    }
            );
        } else {    //如果是别人的求助，还要综合条件判断是否显示
            // For other users the reply button area is hidden when the request is closed or
            // getMyansw is non-null, and shown otherwise.
            if (mRequirement.isClosed() || (mRequirement.getMyansw() != null)) {
                mButtonArea.setVisibility(View.GONE);
            } else {
                mButtonArea.setVisibility(View.VISIBLE);
            }
        }


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        mPullRefreshLayout.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage();
            }
        });

        // Paging through replies goes to getMoreResponse, while pull-to-refresh reloads the whole
        // request through refreshPage.
        mRecyclerView.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getPresenter().getMoreResponse(mTopicUid);
            }
        });

        mButtonResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the request, while onEditButtonClick also passes an existing
                // response; both return under EDIT_REPLY.
                Intent intent = new Intent(AskDetailActivity.this, AskReplyActivity.class);
                intent.putExtra("requirement", mRequirement);
                startActivityForResult(intent, EDIT_REPLY);
            }
        });


    }

    /**
     * Picks menu entries from authorship and state: the author of a closed request gets delete
     * only, the author of an open request gets edit and delete, anyone else gets report.
     * adoptSuccess calls this again so the menu follows the closed state.
     */
    private void initPopupWindow(){
        List<PopupMenuItem> popupMenuItemList = new ArrayList<>();

        if (isAuthor) {
            if (mRequirement.isClosed()) {
                PopupMenuItem popupMenuItemEdit = new PopupMenuItem(DELETE_REQUIREMENT, R.drawable.ic_delete);
                popupMenuItemList.add(popupMenuItemEdit);
            } else {
                PopupMenuItem popupMenuItemEdit = new PopupMenuItem(EDIT_REQUIREMENT, R.drawable.ic_edit);
                popupMenuItemList.add(popupMenuItemEdit);
                PopupMenuItem popupMenuItemDelete = new PopupMenuItem(DELETE_REQUIREMENT, R.drawable.ic_delete);
                popupMenuItemList.add(popupMenuItemDelete);
            }
        } else {
            PopupMenuItem popupMenuItemEdit = new PopupMenuItem(REPORT_REQUIREMENT, R.drawable.ic_report);
            popupMenuItemList.add(popupMenuItemEdit);
        }

        initPopupMenus(popupMenuItemList);
    }

    @Override
    public void onMenuItemClick(View view, int position, String text) {
        super.onMenuItemClick(view, position, text);
        // Dispatch is by the item's text, not its position, so the same checks work for the
        // one-item and two-item menus.
        if (text.equals(EDIT_REQUIREMENT)) {
            Intent intent = new Intent(this, AskCreateActivity.class);
            intent.putExtra("requirement", mRequirement);
            intent.putExtra("isEdit", true);
            // Returns under EDIT_REQUIREMENT_CODE, which reloads the page and marks the change for
            // onDestroy.
            startActivityForResult(intent, EDIT_REQUIREMENT_CODE);
        } else if (text.equals(DELETE_REQUIREMENT)) {
            // Deletion runs only from the dialog's right button; the left button just closes it.
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(this)
                    .setContentRes(R.string.content_confirm_delete_requirement)
                    .setLeftButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button button) {
                            dialog.dismiss();
                        }
                    })
                    .setRightButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button button) {
                            dialog.dismiss();
                            getPresenter().deleteRequirement(mRequirement.getId());
                        }
                    }).build();

            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        } else if (text.equals(REPORT_REQUIREMENT)) {
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("DATA_ID", mRequirement.getId());
            // Report type 2 is used for the request itself; replies are reported with type 3 in
            // onResponseClick.
            intent.putExtra("REPORT_TYPE", 2);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == REQUEST_OK) {
            if (requestCode == EDIT_REPLY) {
                // After a saved reply the reply button area is hidden before reloading, in line
                // with init hiding it once getMyansw is set.
                mButtonArea.setVisibility(View.GONE);
                refreshPage();
            } else if (requestCode == EDIT_REQUIREMENT_CODE) {
                refreshPage();
                // Setting isRefresh makes onDestroy tell the list screens the request changed.
                isRefresh = true;
            }
        }
    }

    @Override
    public AskDetailPresenter createPresenter() {
        return new AskDetailPresenterImpl();
    }

    @Override
    public void showRefreshing() {
        mPullRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissRefreshing() {
        mPullRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadingMore() {
        mRecyclerView.setLoading(true);
    }

    @Override
    public void dismissLoadingMore() {
        mRecyclerView.setLoading(false);
    }


    /**
     * Receives each load result; the first request in the list becomes mRequirement, and an empty
     * list leaves the previous one in place.
     */
    @Override
    public void showResponseContent(List<Requirement> requirements, List<Response> responsesList) {
        if(requirements.size()>0){
            mRequirement = requirements.get(0);
        }

        if (isFirst) {
            init();
            isFirst = false;
        }
        // The divider is built once and reused, so removeItemDecoration finds and removes that
        // same instance before it is added again.
        if (mDividerItemDecoration == null) {
            mDividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                    .setContext(getApplicationContext())
                    .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                    .build();
        }

        //先移除已添加的分割线，避免每次刷新重复添加
        mRecyclerView.removeItemDecoration(mDividerItemDecoration);
        // The divider is added only when there is at least one reply; with zero replies it stays
        // removed.
        if (responsesList.size() != 0) {
            mRecyclerView.addItemDecoration(mDividerItemDecoration);
        }


        // The adapter is created once from the first call's lists, with this activity as all four
        // listeners; later calls only run notifyDataSetChanged and do not pass the new lists to
        // the adapter.
        if (mAskDetailAdapter == null) {
            mAskDetailAdapter = new AskDetailAdapter(this.getApplicationContext(), responsesList, requirements, mCurrentUid);
            mAskDetailAdapter.setmOnLogoClickListener(this);
            mAskDetailAdapter.setOnButtonClickListener(this);
            mAskDetailAdapter.setOnItemResponseClickListener(this);
            mAskDetailAdapter.setOnNineGridItemClickListener(this);
            mRecyclerView.setAdapter(mAskDetailAdapter);
        } else {
            mAskDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void disableLoadingMore() {
        mRecyclerView.setLoadingMoreEnable(false);
    }

    @Override
    public void enableLoadingMore() {
        mRecyclerView.setLoadingMoreEnable(true);
    }

    /**
     * Reloads with pullToRefresh true. When opened from the user's own asks it also posts
     * UpdateRequirementEvent at once and sets isRefresh, so onDestroy later posts
     * UpdateMyAskRequirementEvent as well.
     */
    @Override
    public void refreshPage() {
        if (isMyAsk) {
            isRefresh = true;
            EventBusManager.getEventBus().post(new UpdateRequirementEvent());
        }
        getPresenter().getRequirementDetail(mTopicUid, mCurrentUid, true);
    }

    @Override
    public void adoptSuccess() {
        // Marks the request closed locally before rebuilding the menu, so the author's menu drops
        // edit without waiting for the reload.
        mRequirement.setClosed(1);

        initPopupWindow();

        refreshPage();
    }

    /**
     * Posts UpdateRequirementEvent and closes the screen; because isRefresh is set, onDestroy
     * posts a second event, UpdateMyAskRequirementEvent when isMyAsk holds and
     * UpdateRequirementEvent otherwise.
     */
    @Override
    public void operationSuccess() {
        isRefresh = true;
        EventBusManager.getEventBus().post(new UpdateRequirementEvent());
        this.finish();
    }

    /**
     * Shows the reply button area again whether or not the viewer is the author, marks the change
     * for onDestroy, shows a toast and reloads.
     */
    @Override
    public void deleteSuccess() {
        mButtonArea.setVisibility(View.VISIBLE);
        isRefresh = true;
        showToast("删除成功");
        refreshPage();
    }

    /**
     * Avatar taps from the adapter open the tapped user's business card with that user's type.
     */
    @Override
    public void onClick(String uid, int userType) {
        BusinessCardUtils.gotoBusinessCardActivity(this, uid, userType);
    }

    @Override
    public void onEditButtonClick(Response response) {
        Intent intent = new Intent(AskDetailActivity.this, AskReplyActivity.class);
        intent.putExtra("response", response);
        intent.putExtra("requirement", mRequirement);
        startActivityForResult(intent, EDIT_REPLY);
    }

    @Override
    public void onAdoptButtonClick(Response response) {
        // Sends the request id together with the chosen reply's id and its author's uid.
        getPresenter().adoptAnswer(mRequirement.getId(), response.getId(), response.getUid());
    }

    /**
     * Same confirm pattern as deleting the request: only the right button calls deleteAnswer, with
     * the reply id captured from the final parameter.
     */
    @Override
    public void onDeleteButtonClick(final Response response) {
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContentRes(R.string.content_confirm_delete_reply)
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {
                        dialog.dismiss();
                    }
                })
                .setRightButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {
                        dialog.dismiss();
                        getPresenter().deleteAnswer(response.getId());
                    }
                }).build();

        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();

    }

    @Override
    public void onChatButtonClick(Response response) {
        // Stores the reply author's name, avatar, company and type for the chat module before
        // opening a chat keyed by their uid.
        XkMessagePersonUtils.saveXkMessagePerson(response.getUid(), response.getName(), response.getAvatarUrl(), response.getCompany(), response.getUserType());

        Intent intent = new Intent();
        intent.putExtra("target", response.getUid());
        intent.putExtra("name", response.getName());
        intent.setClass(this, ChatActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts only when something changed, and isMyAsk picks which of the two events goes out.
        if (isRefresh) {
            if (isMyAsk) {
                EventBusManager.getEventBus().post(new UpdateMyAskRequirementEvent());
            } else {
                EventBusManager.getEventBus().post(new UpdateRequirementEvent());
            }
        }
    }

    @Override
    public void onResponseClick(final String responseId, String responseUid) {
        // Replies written by the current user get no dialog; for others, position 0 opens a report
        // with type 3 and the reply id, and position 1 just closes the dialog.
        if (!responseUid.equals(mCurrentUid)) {
            String[] items = {"举报", "取消"};
            DialogFactory.getInstance().getListDialogBuilder(this, items, new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(AskDetailActivity.this, ReportActivity.class);
                            intent.putExtra("DATA_ID", responseId);
                            intent.putExtra("REPORT_TYPE", 3);
                            startActivity(intent);
                            dialog.dismiss();
                            break;
                        case 1:
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            }).show();
        }
    }

    @Override
    public void onItemClickListener(NineGridlayout gridLayout, int index) {

        mPhotoImageViewInfoList.clear();

        // Records each child's screen position and size with its URL for the gallery; child i is
        // paired with item i of getListData, so both must share length and order.
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            View iv = gridLayout.getChildAt(i);
            int[] loc = new int[2];
            iv.getLocationOnScreen(loc);
            PhotoImageViewInfo photoImageViewInfo = new PhotoImageViewInfo();
            photoImageViewInfo.setLeft(loc[0]);
            photoImageViewInfo.setTop(loc[1]);
            photoImageViewInfo.setWidth(iv.getWidth());
            photoImageViewInfo.setHeight(iv.getHeight());
            String originalImageUrl = (String) gridLayout.getListData().get(i);
            // For example "a.jpg@!thumb" becomes "a.jpg"; a URL without "@!" gives -1 and is kept
            // whole.
            int atPosition = originalImageUrl.indexOf("@!");
            //截去 "@!" 及其后的样式后缀，得到原图地址
            if (atPosition != -1) {
                originalImageUrl = originalImageUrl.substring(0, atPosition);
            }
            photoImageViewInfo.setUrl(originalImageUrl);
            mPhotoImageViewInfoList.add(photoImageViewInfo);
        }

        Intent intent = new Intent();
        intent.setClass(this, PhotoGalleryActivity.class);
        intent.putExtra("pic_info", mPhotoImageViewInfoList);
        // index tells the gallery which image was tapped.
        intent.putExtra("index", index);
        startActivity(intent);
        overridePendingTransition(0, 0);    //让新的Activity直接显示，不使用动画，使动画效果更流畅。

    }


}
