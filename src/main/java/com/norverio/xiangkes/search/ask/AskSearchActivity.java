/*
 * Requirement search screen: search and load-more requests go to AskSearchPresenterImpl, and
 * results are shown through an AskBaseAdapter built over the result list. Item taps open the
 * requirement detail screen and avatar taps open a business card. The list layout and divider are
 * set up after super.onCreate, and the toolbar's left button closes the screen.
 */
package com.norverio.xiangkes.search.ask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.util.BusinessCardUtils;
import com.norverio.xiangkes.main.ask.askbase.AskBaseAdapter;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;
import com.norverio.xiangkes.search.BaseSearchActivity;
import com.norverio.xiangkes.search.BaseSearchView;

import java.util.List;

public class AskSearchActivity extends
    BaseSearchActivity<List<Requirement>, BaseSearchView<List<Requirement>>, AskSearchPresenterImpl>
    implements AskBaseAdapter.OnRequirementItemClickListener {

  @Bind(R.id.left_touch_area)
  RelativeLayout mRelativeLayoutLeftTouchArea;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
        .setContext(getBaseContext())
        .setDrawableResource(R.drawable.moments_line_divider).build();
    mLoadingMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    mLoadingMoreRecyclerView.addItemDecoration(dividerItemDecoration);
    // The left touch area is hidden here, and the toolbar left click listener below finishes the
    // activity instead.
    mRelativeLayoutLeftTouchArea.setVisibility(View.GONE);
    setToolbarLeftClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void searchResult(String content) {
    // The presenter records the query in local history before it sends the first-page request.
    getPresenter().getLatestSearchResult(content);
  }

  @Override
  public void searchMoreResult(String content) {
    // The presenter continues from the row number of the last loaded requirement, so this only
    // makes sense after a searchResult for the same content.
    getPresenter().getMoreSearchResult(content);
  }

  @Override
  public LoadingMoreRecyclerViewAdapter getResultAdapter(List<Requirement> requirementList) {
    AskBaseAdapter askBaseAdapter = new AskBaseAdapter(this, requirementList, null);
    // Registering this activity routes item taps to onItemClick and avatar taps to onImageClick.
    askBaseAdapter.setOnRequirementItemClickListener(this);
    return askBaseAdapter;
  }

  @Override
  public AskSearchPresenterImpl createPresenter() {
    return new AskSearchPresenterImpl();
  }

  @Override
  public void onItemClick(View v, Requirement requirement) {
    Intent intent = new Intent();
    intent.setClass(AskSearchActivity.this, AskDetailActivity.class);
    // The detail screen receives only the requirement id, under the key "requirementId".
    intent.putExtra("requirementId", requirement.getId());
    startActivity(intent);
  }

  @Override
  public void onImageClick(String userId, int userType) {
    BusinessCardUtils.gotoBusinessCardActivity(this, userId, userType);
  }
}
