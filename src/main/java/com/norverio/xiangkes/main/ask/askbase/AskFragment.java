/*
 * Shows the list of requirements as a pull-to-refresh, load-more list with banner ads, acting as
 * the view for AskBasePresenterImpl. The presenter gets the stored user's server id on the first
 * lazy load, on pull-refresh, on load-more, on error-view retry and on each
 * UpdateRequirementEvent, and answers through the AskBaseView callbacks here. The adapter is built
 * on the first showRequirementWithBannerAd call and only notified afterwards. Item clicks open the
 * detail, business card or photo gallery screens, and the toolbar opens search or the create
 * screen.
 */
package com.norverio.xiangkes.main.ask.askbase;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.authentication.SelfAuthenticationActivity;
import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateRequirementEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.LazyLoadMvpLceFragment;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.ad.AdItem;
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
import com.norverio.xiangkes.main.OnTabSelectedListener;
import com.norverio.xiangkes.main.ask.askcreate.AskCreateActivity;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;
import com.norverio.xiangkes.search.ask.AskSearchActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public class AskFragment extends LazyLoadMvpLceFragment<List<Requirement>, AskBaseView, AskBasePresenter> implements AskBaseView, AskBaseAdapter.OnRequirementItemClickListener, OnTabSelectedListener,OnNineGridItemClickListener {


    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayout;
    @Bind(R.id.recycler_view_list_ask)
    LoadingMoreRecyclerView mRecyclerViewListAsk;

    @Bind(R.id.text_view_error)
    TextView mTextViewError;
    /**
     * Server id of the stored user, sent with every presenter request; set in onCreate before any
     * view callback can use it.
     */
    private String mUid;
    private User mUser;

    private AskBaseAdapter mAskBaseAdapter;

    /**
     * Reused across image clicks: cleared and refilled before each gallery launch.
     */
    private ArrayList<PhotoImageViewInfo> mPhotoImageViewInfoList=new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the single User row from the local database; mUser is kept because the toolbar's
        // write button checks its user type.
        mUser = new Select().from(User.class).querySingle();
        mUid = mUser.getServerId();
    }

    @Override
    public AskBasePresenter createPresenter() {
        return new AskBasePresenterImpl();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolBar("帮吧", false);
        setToolbarLeftTextImage(R.drawable.ic_search_blue);
        setToolbarRightTextImage(R.drawable.ic_write_moment_blue);
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AskSearchActivity.class);
                startActivity(intent);
            }
        });
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到新增帮客界面,用户类型为0时先检查今天能否发布
                if (mUser.getUserType() == 0) {
                    getPresenter().CheckUserCanPublishQuestionToday();
                } else {
                    startCreateActivity();
                }

            }
        });

        mRecyclerViewListAsk.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getContext())
                .setDrawableResource(R.drawable.moments_line_divider)
                .build();
        mRecyclerViewListAsk.addItemDecoration(dividerItemDecoration);

        // Pull-refresh passes true as the second argument, as does the event handler; the first
        // load and the error-view retry pass false.
        mPullRefreshLayout.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getLatestRequirement(mUid, true);
            }
        });
        mRecyclerViewListAsk.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getPresenter().getMoreRequirement(mUid);
            }
        });

        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getLatestRequirement(mUid, false);
            }
        });

        // Views are bound and listeners set before the lazy load is triggered, since lazyLoad
        // registers for events and starts a request whose callbacks touch these views.
        setViewResourceLoaded();
        lazyLoadData();

    }

    /**
     * EventBus handler, registered in lazyLoad and unregistered in onDestroy. If an event arrives
     * after the binder's unbind has nulled mPullRefreshLayout, the spinner is skipped but the
     * refetch still runs.
     */
    public void onEvent(UpdateRequirementEvent updateRequirementEvent) {
        if (mPullRefreshLayout != null) {
            showRefreshing();
        }
        getPresenter().getLatestRequirement(mUid, true);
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
    public void dismissLoadingMore() {
        mRecyclerViewListAsk.setLoading(false);
    }

    @Override
    public void showLoadingMore() {
        mRecyclerViewListAsk.setLoading(true);
    }

    @Override
    public void showData(List<Requirement> data) {
        // Before the first showRequirementWithBannerAd call there is no adapter, so only the base
        // class handles the data.
        super.showData(data);
        if (mAskBaseAdapter != null) {
            mAskBaseAdapter.notifyOurDataSetChange();
        }
    }

    @Override
    public void disableLoadingMore() {
        mRecyclerViewListAsk.setLoadingMoreEnable(false);
    }

    @Override
    public void enableLoadingMore() {
        mRecyclerViewListAsk.setLoadingMoreEnable(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_ask_requirement;
    }

    @Override
    public void onTabSelected() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in lazyLoad, so the fragment keeps receiving events until it
        // is destroyed, even after its view is gone.
        EventBusManager.getEventBus().unregister(this);
    }

    @Override
    protected void lazyLoad() {
        // Registration happens on the first lazy load, not in onCreate, so events only trigger
        // refetches once the list has been requested.
        EventBusManager.getEventBus().register(this);
        getPresenter().getLatestRequirement(mUid, false);
    }


    /**
     * Opens the business card of the user whose image was tapped, using the uid and user type the
     * adapter reports.
     */
    @Override
    public void onImageClick(String targetUid, int userType) {
        BusinessCardUtils.gotoBusinessCardActivity(getBaseActivity(),targetUid,userType);

    }

    @Override
    public void onItemClick(View v, Requirement requirement) {
        //调到具体的帮客界面
        Intent intent = new Intent();
        intent.setClass(getActivity(), AskDetailActivity.class);
        // Only the id is passed, under the key requirementId.
        intent.putExtra("requirementId", requirement.getId());
        startActivity(intent);
    }

    @Override
    public void showErrorDialog(final String toast) {
        // The message passed in becomes the dialog body; the right button dismisses and opens
        // self-authentication, the left only dismisses.
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(getBaseActivity())
                .setContent(toast)
                .setRightButtonText("去认证")
                .setLefButtonText("暂时不")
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
                        startActivity(new Intent(getBaseActivity(), SelfAuthenticationActivity.class));
                    }
                })
                .build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    @Override
    public void startCreateActivity() {
        Intent intent = new Intent(getActivity(), AskCreateActivity.class);
        startActivity(intent);
    }

    /**
     * The ad list is used only when the adapter is first built; later calls reuse that adapter and
     * just notify it.
     */
    @Override
    public void showRequirementWithBannerAd(List<Requirement> data, List<AdItem> adItemList){
        super.showData(data);
        if (mAskBaseAdapter == null) {
            mAskBaseAdapter = new AskBaseAdapter(getContext(), data,adItemList);
            mAskBaseAdapter.setOnRequirementItemClickListener(this);
            mAskBaseAdapter.setOnNineGridItemClickListener(this);
            mRecyclerViewListAsk.setAdapter(mAskBaseAdapter);
        } else {
            // When the view is recreated the new RecyclerView has no adapter while mAskBaseAdapter
            // survives in the fragment, so it is attached again before notifying.
            if (mRecyclerViewListAsk.getAdapter() != mAskBaseAdapter) {
                mRecyclerViewListAsk.setAdapter(mAskBaseAdapter);
            }
            mAskBaseAdapter.notifyOurDataSetChange();
        }
    }

    @Override
    public void onItemClickListener(NineGridlayout nineGridlayout, int index) {
        mPhotoImageViewInfoList.clear();
        for(int i = 0; i < nineGridlayout.getListData().size(); i++){
            View imageView;
            // The grid may hold more URLs than child views; extra URLs borrow the first cell's
            // bounds. Example: 12 URLs with 9 children gives entries 9 to 11 the bounds of child
            // 0.
            if(i<nineGridlayout.getChildCount()){
                imageView = nineGridlayout.getChildAt(i);
            }else {
                imageView = nineGridlayout.getChildAt(0);
            }
            int[] location = new int[2];
            // Fills location with the cell's x and y on screen.
            imageView.getLocationOnScreen(location);
            PhotoImageViewInfo info = new PhotoImageViewInfo();
            info.setLeft(location[0]);
            info.setTop(location[1]);
            info.setWidth(imageView.getWidth());
            info.setHeight(imageView.getHeight());

            String url = (String) nineGridlayout.getListData().get(i);
            // Everything from the first @! is dropped: a.jpg@!thumb becomes a.jpg, and a URL
            // without @! is kept whole.
            int index2 = url.indexOf("@!");
            if(index2 != -1){
                url = url.substring(0,index2);
            }
            info.setUrl(url);
            mPhotoImageViewInfoList.add(info);
        }

        Intent intent = new Intent();
        intent.setClass(getBaseActivity(), PhotoGalleryActivity.class);

        intent.putExtra("pic_info", mPhotoImageViewInfoList);
        intent.putExtra("index", index);

        getBaseActivity().startActivity(intent);
        // Passing 0 for both disables the default window animation for this launch.
        getBaseActivity().overridePendingTransition(0, 0);

    }
}
