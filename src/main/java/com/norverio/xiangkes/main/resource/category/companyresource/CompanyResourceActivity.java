/*
 * Screen that lists the people linked to one organization in a paged, load-more recycler view.
 * onCreate reads the organization id, toolbar title and search-condition map from the launching
 * intent, sets up the list and asks the presenter for the first page. Reaching the end of the list
 * and tapping the error view both call back into the presenter with the same id and map. The
 * presenter then drives the screen through the view callbacks below, and each showData call hands
 * in the presenter's own accumulated list.
 */
package com.norverio.xiangkes.main.resource.category.companyresource;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;

import java.util.HashMap;
import java.util.List;

public class CompanyResourceActivity extends
        MvpLceActivity<List<Resource>, CompanyResourceView, CompanyResourcePresenter> implements
        CompanyResourceView {

    /**
     * Intent extra keys a caller uses to pass the organization id, the toolbar title and the
     * serialized search-condition map.
     */
    public static final String ORG_UID = "org_id";

    public static final String ORG_NAME = "org_name";

    public static final String ORG_SEARCH_PARAMS = "params";

    @Bind(R.id.lce_content) LoadingMoreRecyclerView mLoadingMoreRecyclerView;

    private String mOrgUid;

    private String mOrgName;

    private HashMap<String, String> mSearchParams = new HashMap<>();

    private CompanyResourceAdapter mCompanyResourceAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_resource);

        mOrgUid = getIntent().getStringExtra(ORG_UID);
        mOrgName = getIntent().getStringExtra(ORG_NAME);
        // Replaces the empty map from the field initializer with the HashMap the caller put in the
        // intent.
        mSearchParams = (HashMap<String, String>)getIntent().getSerializableExtra(ORG_SEARCH_PARAMS);
        setUpToolBar(mOrgName, true);

        mLoadingMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getApplicationContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .setLeftMarginResource(R.dimen.common_margin_left_right)
                .setRightMarinResource(R.dimen.common_margin_left_right)
                .build();
        mLoadingMoreRecyclerView.addItemDecoration(dividerItemDecoration);

        // Asks the presenter for the next page, using the same organization and filters as the
        // first load.
        mLoadingMoreRecyclerView.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                getPresenter().getMoreCompanyResource(mOrgUid, mSearchParams);
            }
        });

        // Tapping the error view restarts loading from the first page.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getCompanyResource(mOrgUid, mSearchParams);
            }
        });

        getPresenter().getCompanyResource(mOrgUid, mSearchParams);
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
    public void showData(List<Resource> data) {
        super.showData(data);

        // The adapter is built on the first delivery and keeps this list reference. Later calls
        // pass the same presenter-owned list, so a refresh is enough to show the appended rows.
        if (null == mCompanyResourceAdapter) {
            mCompanyResourceAdapter = new CompanyResourceAdapter(this, data);
            mLoadingMoreRecyclerView.setAdapter(mCompanyResourceAdapter);
        } else {
            mCompanyResourceAdapter.notifyOurDataSetChange();
        }
    }

    @Override
    public CompanyResourcePresenter createPresenter() {
        return new CompanyResourcePresenterImpl();
    }
}
