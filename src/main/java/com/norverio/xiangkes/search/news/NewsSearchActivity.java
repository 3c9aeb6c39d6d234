/*
 * Runs news searches on the shared search screen. User queries go to the presenter, which fetches
 * pages of News, and each result list is shown through a news result adapter. The presenter comes
 * from createPresenter and is reached through getPresenter.
 */
package com.norverio.xiangkes.search.news;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.search.BaseSearchActivity;
import com.norverio.xiangkes.search.BaseSearchView;

import java.util.List;

public class NewsSearchActivity extends BaseSearchActivity<List<News>, BaseSearchView<List<News>> ,NewsSearchPresenter> {
    @Bind(R.id.left_touch_area)
    RelativeLayout mRelativeLayoutLeftTouchArea;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The left touch area is hidden, and the toolbar's left click closes the screen instead.
        mRelativeLayoutLeftTouchArea.setVisibility(View.GONE);
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void searchResult(String str) {
        getPresenter().searchNews(str);
    }

    @Override
    public void searchMoreResult(String str) {
        // Asks for the page after the last loaded row, using the same keyword.
        getPresenter().searchMoreNews(str);
    }

    @Override
    public LoadingMoreRecyclerViewAdapter getResultAdapter(List<News> result) {
        return new NewsSearchResultAdapter(this, result);
    }

    @Override
    public NewsSearchPresenter createPresenter() {
        return new NewsSearchPresenter();
    }
}
