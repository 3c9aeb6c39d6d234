/*
 * Shows one organization's detail as a header followed by its employees in a paged list, driven by
 * a CompanyDetailPresenter. onCreate reads the organization id from the intent, sets up the list,
 * wires load-more and error retry to the presenter, and then starts the first detail request. The
 * presenter answers through the CompanyDetailView methods here. showData builds or refreshes the
 * adapter, and the loading-more methods switch the list's loading state and whether further pages
 * may be requested.
 */
package com.norverio.xiangkes.main.resource.businesscard.company;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.CompanyDetail;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;

public class CompanyDetailActivity extends MvpLceActivity<CompanyDetail, CompanyDetailView, CompanyDetailPresenter>
        implements CompanyDetailView {
    public static final String ORG_UID = "org";

    @Bind(R.id.lce_content)
    LoadingMoreRecyclerView mLoadingMoreRecyclerView;

    private LoadingMoreRecyclerViewAdapter mCompanyDetailAdapter;
    private String mOrgUid;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        setUpToolBar(R.string.title_company_detail, true);

        // The same id goes to every presenter call, so it is read before any listener below can
        // fire; a missing extra gives null.
        mOrgUid = getIntent().getStringExtra(ORG_UID);

        mLoadingMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getApplicationContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider).build();
        mLoadingMoreRecyclerView.addItemDecoration(dividerItemDecoration);

        // Reaching the end of the list asks for the next page of employees rather than reloading
        // the whole detail.
        mLoadingMoreRecyclerView.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getPresenter().getMoreCompanyEmployee(mOrgUid);
            }
        });

        // Tapping the error view repeats the full detail request.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getCompanyDetail(mOrgUid);
            }
        });

        getPresenter().getCompanyDetail(mOrgUid);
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
    public CompanyDetailPresenter createPresenter() {
        return new CompanyDetailPresenterImpl();
    }

    @Override
    public void showData(CompanyDetail data) {
        super.showData(data);
        // The adapter keeps the CompanyDetail it was built with, so later calls only refresh it.
        // Load-more rows still appear because the presenter appends them into that same object's
        // resource list before calling here.
        if (mCompanyDetailAdapter == null) {
            mCompanyDetailAdapter = new CompanyDetailAdapter(this, data);
            mLoadingMoreRecyclerView.setAdapter(mCompanyDetailAdapter);
        } else {
            mCompanyDetailAdapter.notifyOurDataSetChange();
        }
    }
}
