/*
 * Drives a resource search whose scope is a city picked from the toolbar. The activity forwards
 * fresh and paged searches to ResourceSearchPresenter along with the currently chosen city uid. It
 * builds a ResourceSearchAdapter for the results. It re-runs the search when a new city comes back
 * from ChooseCityActivity.
 */
package com.norverio.xiangkes.search.resource;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.util.UiUtils;
import com.norverio.xiangkes.choosecity.ChooseCityActivity;
import com.norverio.xiangkes.search.BaseSearchActivity;
import com.norverio.xiangkes.search.BaseSearchView;

import java.util.List;

/**
 * ResourceSearchActivity.java
 * 资源搜索Activity
 */
public class ResourceSearchActivity extends BaseSearchActivity<List<Resource>, BaseSearchView<List<Resource>>, ResourceSearchPresenter> {

    // 资源默认搜索城市
    private static final String DEFAULT_SEARCH_CITY = "全国";

    // 跳转到 ChooseCityActivity 页面的请求码
    private static final int REQUEST_CODE = 1000;

    // 当前搜索所选择的城市的 uid
    private String mCurrentCityUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must finish its setup first, because the toolbar views used below come
        // from it.
        super.onCreate(savedInstanceState);

        // 设置 Toolbar 左侧按钮的图标和内容
        getToolbarLeftTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        getToolbarLeftTextView().setCompoundDrawablePadding(UiUtils.dpToPx(3f, getApplicationContext()));
        // The label starts at the nationwide default while mCurrentCityUid is still null, so
        // searches before any city is chosen send a null cityUid.
        setToolbarLeftText(DEFAULT_SEARCH_CITY);
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResourceSearchActivity.this, ChooseCityActivity.class);
                // Asks the city list to include an "all cities" entry, so the user can return to
                // the nationwide scope.
                intent.putExtra(ChooseCityActivity.KEY_SHOULD_ADD_ALL_CITY, true);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    public void searchResult(String searchText) {
        // A new search uses whatever city uid was last stored by onActivityResult.
        getPresenter().searchResource(mCurrentCityUid, searchText);
    }

    @Override
    public void searchMoreResult(String searchText) {
        // Paging reuses the same city uid as the first page, so the presenter's page counter stays
        // consistent.
        getPresenter().searchMoreResource(mCurrentCityUid, searchText);
    }

    @Override
    public LoadingMoreRecyclerViewAdapter getResultAdapter(List<Resource> resourceSearchResultList) {
        return new ResourceSearchAdapter(this, resourceSearchResultList);
    }

    @Override
    public ResourceSearchPresenter createPresenter() {
        return new ResourceSearchPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from our own city-picker request with RESULT_OK are handled; cancelling
        // leaves the label and uid unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setToolbarLeftText(data.getStringExtra(ChooseCityActivity.KEY_CITY_NAME));
            mCurrentCityUid = data.getStringExtra(ChooseCityActivity.KEY_CITY_ID);

            // Changing the city restarts the search from page one, but only when a search term is
            // already typed.
            if (!TextUtils.isEmpty(editTextToolBarCenter.getText())) {
                getPresenter().searchResource(mCurrentCityUid, editTextToolBarCenter.getText().toString());
            }
        }

    }
}
