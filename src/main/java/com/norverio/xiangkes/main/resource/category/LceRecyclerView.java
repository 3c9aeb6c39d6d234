/*
 * A RelativeLayout that inflates one layout holding four alternative panels and shows one of them
 * at a time: a loading panel with an animated loading view, an error panel with a reload text, an
 * empty-data panel, and a pull-to-refresh layout that wraps a load-more list. init runs from the
 * constructor, so the bound fields, the list's linear layout manager and its divider all exist
 * before any setter is called. The show methods and setAdapter switch panels by hiding the other
 * three and starting or stopping the loading animation. The remaining setters pass listeners and
 * flags straight to the list or to the refresh layout.
 */
package com.norverio.xiangkes.main.resource.category;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.CustomLoadingView;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;

/**
 * 用户发现页面分类Recycler视图
 **/

public class LceRecyclerView extends RelativeLayout {

    @Bind(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;

    @Bind(R.id.linear_layout_recycler_view_error)
    LinearLayout mLinearLayoutRecyclerViewError;

    @Bind(R.id.linear_layout_recycler_view_loading)
    LinearLayout mLinearLayoutRecyclerViewLoading;

    @Bind(R.id.linear_layout_recycler_view_no_data)
    LinearLayout mLinearLayoutRecyclerViewNoData;

    @Bind(R.id.recycler_view_loading_more)
    LoadingMoreRecyclerView mLoadingMoreRecyclerView;

    @Bind(R.id.text_view_reload)
    TextView mTextViewReload;

    @Bind(R.id.custom_loading_view)
    CustomLoadingView mCustomLoadingView;

    private OnLoadingMoreListener mOnLoadingMoreListener;

    private XKRefreshListener mOnXkRefreshListener;

    /**
     * Null until it is set; while it is null, a tap on the reload text does nothing.
     */
    private OnErrorViewClickListener mOnErrorViewClickListener;

    /**
     * 点击错误页面的点击事件
     * 如果有点击事件 有默认行为 没有点击事件 没有默认行为
     */
    public interface OnErrorViewClickListener {
        void onErrorViewClick();
    }

    public LceRecyclerView(Context context) {
        super(context);
        init();
    }

    /**
     * Can be called any time after construction, because init has already bound
     * mLoadingMoreRecyclerView by then.
     */
    public void setOnLoadingMoreListener(OnLoadingMoreListener onLoadingMoreListener){
        mOnLoadingMoreListener = onLoadingMoreListener;
        mLoadingMoreRecyclerView.setOnLoadingMoreListener(mOnLoadingMoreListener);
    }

    public void setOnXkRefreshListener(XKRefreshListener onXkRefreshListener){
        mOnXkRefreshListener = onXkRefreshListener;
        mPullRefreshLayout.setRefreshListener(mOnXkRefreshListener);
    }

    public void setOnErrorViewClickListener(OnErrorViewClickListener onErrorViewClickListener) {
        this.mOnErrorViewClickListener = onErrorViewClickListener;
    }

    private void init() {
        // The layout must be inflated into this view before binding, since every bound field is
        // looked up among these inflated children; swapping the two calls leaves binding without
        // the views it requires.
        inflate(getContext(), R.layout.lce_recycler_view, this);
        ButterKnife.bind(this);

        // The list gets a vertical linear layout manager and a divider drawn with the common line
        // drawable, inset on both sides by the common left and right margin.
        mLoadingMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder().setContext(getContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .setLeftMarginResource(R.dimen.common_margin_left_right)
                .setRightMarinResource(R.dimen.common_margin_left_right)
                .build();
        mLoadingMoreRecyclerView.addItemDecoration(dividerItemDecoration);

        mTextViewReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap has no effect, and the error panel stays until a
                // show method is called.
                if (null != mOnErrorViewClickListener) {
                    mOnErrorViewClickListener.onErrorViewClick();
                }
            }
        });
    }


    /**
     * 显示加载页面
     */
    public void showLoading() {
        // Hides the other three panels and makes the loading panel visible before starting the
        // animation, so the animation only runs while its panel is showing.
        mLinearLayoutRecyclerViewError.setVisibility(GONE);
        mLinearLayoutRecyclerViewNoData.setVisibility(GONE);
        mPullRefreshLayout.setVisibility(GONE);
        mLinearLayoutRecyclerViewLoading.setVisibility(VISIBLE);
        mCustomLoadingView.starAnim();
    }

    /**
     * 显示错误页面
     */
    public void showError() {
        // Stops the loading animation as its panel is hidden. The no-data and data methods and
        // setAdapter do the same, so leaving the loading state through any of them ends the
        // animation.
        mLinearLayoutRecyclerViewLoading.setVisibility(GONE);
        mCustomLoadingView.stopAnim();
        mLinearLayoutRecyclerViewNoData.setVisibility(GONE);
        mPullRefreshLayout.setVisibility(GONE);
        mLinearLayoutRecyclerViewError.setVisibility(VISIBLE);
    }

    /**
     * 显示没有数据页面
     */
    public void showNoData() {
        mLinearLayoutRecyclerViewLoading.setVisibility(GONE);
        mCustomLoadingView.stopAnim();
        mLinearLayoutRecyclerViewError.setVisibility(GONE);
        mPullRefreshLayout.setVisibility(GONE);
        mLinearLayoutRecyclerViewNoData.setVisibility(VISIBLE);
    }

    /**
     * 显示列表数据
     */
    public void showLceRecyclerViewData() {
        mLinearLayoutRecyclerViewLoading.setVisibility(GONE);
        mCustomLoadingView.stopAnim();
        mLinearLayoutRecyclerViewError.setVisibility(GONE);
        mLinearLayoutRecyclerViewNoData.setVisibility(GONE);
        mPullRefreshLayout.setVisibility(VISIBLE);
    }

    /**
     * Performs the same panel switch as showLceRecyclerViewData before attaching the adapter, so
     * attaching a list always reveals the pull-to-refresh layout, even if the loading or error
     * panel was showing.
     */
    public void setAdapter(LoadingMoreRecyclerViewAdapter adapter) {
        mLinearLayoutRecyclerViewLoading.setVisibility(GONE);
        mCustomLoadingView.stopAnim();
        mLinearLayoutRecyclerViewError.setVisibility(GONE);
        mLinearLayoutRecyclerViewNoData.setVisibility(GONE);
        mPullRefreshLayout.setVisibility(VISIBLE);

        mLoadingMoreRecyclerView.setAdapter(adapter);
    }

    public void setLoading(boolean loading) {
        mLoadingMoreRecyclerView.setLoading(loading);
    }

    public void setLoadingMoreEnable(boolean isLoadingMoreEnable) {
        mLoadingMoreRecyclerView.setLoadingMoreEnable(isLoadingMoreEnable);
    }

    public void setRefreshing(boolean isRefreshing) {
        mPullRefreshLayout.setRefreshing(isRefreshing);
    }
}
