/*
 * Base screen that lists the resources in one category, filtered by drop-down menus and a city,
 * with loading, error, empty, refresh and load-more states shown in a list view. A single query
 * map holds the category, resource type, city and each filter choice. Every filter or city change
 * rewrites that map and asks the presenter to fetch again, and refresh, retry and load-more all
 * pass the same map. On start it also asks the presenter to locate the device and offers to switch
 * when the located city differs from the stored one.
 */
package com.norverio.xiangkes.main.resource.category;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.choosecity.ChooseCityActivity;
import com.norverio.xiangkes.main.resource.category.company.CategoryResourceCompanyActivity;
import com.norverio.xiangkes.main.resource.category.filter.FilterItem;
import com.norverio.xiangkes.main.resource.category.filter.FilterItemFactory;
import com.norverio.xiangkes.main.resource.category.filter.ResourceCatalogData;
import com.norverio.xiangkes.main.resource.category.filter.ResourceFilterQuery;
import com.norverio.xiangkes.main.resource.category.personal.CategoryResourcePersonActivity;
import com.norverio.xiangkes.main.resource.category.singlecolumn.OnFilterItemClickListener;
import com.norverio.xiangkes.main.resource.category.singlecolumn.SingleColumnMenu;
import com.norverio.xiangkes.search.resource.ResourceSearchActivity;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CategoryBaseResourceBaseActivity<T, V extends CategoryResourceBaseView<T>, P extends CategoryResourceBasePresenter<V>>
    extends MvpLceActivity<T, V, P> implements CategoryResourceBaseView<T>,
    OnFilterItemClickListener, View.OnClickListener {
  /**
   * Show type 0 selects the person screen and any other value the company screen in
   * getActualCategoryResourceActivity. The value is also sent to the server as resType.
   */
  public static final int SHOW_TYPE_PERSON = 0;
  public static final int SHOW_TYPE_COMPANY = 1;
  /**
   * Intent extra keys read in onCreate; a missing show type falls back to SHOW_TYPE_PERSON.
   */
  public static final String CATEGORY_ID = "id";
  public static final String CATEGORY_TITLE = "title";
  public static final String CATEGORY_SHOW_TYPE = "type";

  /**
   * Matches the city picker's result in onActivityResult.
   */
  private static final int REQUEST_CODE = 1000;
  @Bind(R.id.drop_down_menu)
  DropDownMenu mDropDownMenu;

  protected LceRecyclerView mLceRecyclerView;
  protected LoadingMoreRecyclerViewAdapter mCategoryResourceAdapter;

  /**
   * filterView and tabs are filled in parallel, one menu view and one tab title per filter item,
   * so index i in both belongs to the same filter.
   */
  private List<View> filterView = new ArrayList<View>();
  private List<String> tabs = new ArrayList<String>();

  private String mCategoryId;
  private String mCategoryTitle;
  private int mCategoryShowType;

  /**
   * Query parameters shared by every fetch. The keys used here are cateUid, resType, cityUid and
   * whatever keys ResourceFilterQuery maps filter types to.
   */
  protected HashMap<String, String> mQueryHashMap = new HashMap<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_category_resource);

    mCategoryId = getIntent().getStringExtra(CATEGORY_ID);
    mCategoryTitle = getIntent().getStringExtra(CATEGORY_TITLE);
    mCategoryShowType = getIntent().getIntExtra(CATEGORY_SHOW_TYPE, SHOW_TYPE_PERSON);

    setUpToolBar(mCategoryTitle, true);
    setToolbarRightText(SharedPreferencesManager.getInstance().getLastChooseCityName());
    setToolbarRightClickListener(this);
    // The list view is built in code because the drop-down menu takes it as its content view in
    // setUpDropDownMenu, so it must exist before that call.
    mLceRecyclerView = new LceRecyclerView(this);
    mLceRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    // Retry after an error repeats the current query as a normal load, with pull-to-refresh set to
    // false.
    mLceRecyclerView.setOnErrorViewClickListener(new LceRecyclerView.OnErrorViewClickListener() {
      @Override public void onErrorViewClick() {
        getPresenter().getCategoryResource(mQueryHashMap, false);
      }
    });
    mLceRecyclerView.setOnXkRefreshListener(new XKRefreshListener() {
      @Override public void onRefresh() {
        getPresenter().getCategoryResource(mQueryHashMap, true);
      }
    });
    mLceRecyclerView.setOnLoadingMoreListener(new OnLoadingMoreListener() {
      @Override public void onLoadingMore() {
        getPresenter().getMoreCategoryResource(mQueryHashMap);
      }
    });

    // Order matters here: the menu needs mLceRecyclerView built above, and getAllResource fills
    // the query map before the first fetch.
    setUpDropDownMenu();
    getAllResource();
    //定位到当前城市
    getPresenter().locateCurrentCity(getApplicationContext(),
        SharedPreferencesManager.getInstance().getLastChooseCityName());
  }

  /**
   * Seeds the query with the category id and the show type as a string; for example, type 1 gives
   * resType "1". cityUid is added only when a city id was stored, so with no saved city the first
   * query carries no cityUid.
   */
  private void getAllResource() {
    String lastCityId = SharedPreferencesManager.getInstance().getLastChooseCityId();
    mQueryHashMap.put("cateUid", mCategoryId);
    mQueryHashMap.put("resType", String.valueOf(mCategoryShowType));
    if (!TextUtils.isEmpty(lastCityId)) {
      mQueryHashMap.put("cityUid", lastCityId);
    }
    getPresenter().getCategoryResource(mQueryHashMap, false);
  }

  /**
   * FilterItemFactory decides which filters this category gets. Each one becomes a single-column
   * menu that reports picks back to this activity through onFilterItemClick.
   */
  private void setUpDropDownMenu() {
    List<FilterItem> filterItemList = FilterItemFactory.getInstance().getFilterItem(mCategoryId);
    for (FilterItem filterItem : filterItemList) {
      SingleColumnMenu categoryMenu = new SingleColumnMenu(getApplicationContext(), filterItem);
      categoryMenu.setOnFilterItemClickListener(this);
      filterView.add(categoryMenu);
      tabs.add(filterItem.getItemTitle());
    }

    mDropDownMenu.setDropDownMenu(tabs, filterView, mLceRecyclerView);
  }

  @Override public void showLoadingMore() {
    mLceRecyclerView.setLoading(true);
  }

  @Override public void dismissLoadingMore() {
    mLceRecyclerView.setLoading(false);
  }

  @Override public void enableLoadingMore() {
    mLceRecyclerView.setLoadingMoreEnable(true);
  }

  @Override public void disableLoadingMore() {
    mLceRecyclerView.setLoadingMoreEnable(false);
  }

  /**
   * The tab label changes to the picked title and the menu closes before the query changes. The
   * item's type is mapped to a query key and the item's id becomes its value; a null id is handled
   * in queryResource.
   */
  @Override public void onFilterItemClick(String title,
      ResourceCatalogData resourceCatalogData) {
    mDropDownMenu.setTabText(title);
    mDropDownMenu.closeMenu();
    //处理ui 发生的变动
    String key = ResourceFilterQuery.getQueryKey(resourceCatalogData.getType());
    String id = resourceCatalogData.getId();
    queryResource(key, id);
  }

  @Override public void onBackPressed() {
    //如果mDropDownMenu 正在显示，那么按 back键先把 mDropDownMenu 收起来
    if (mDropDownMenu.isShowing()) {
      mDropDownMenu.closeMenu();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Only a successful result from the city picker opened in onClick is handled; a cancelled pick
   * leaves the query unchanged.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
      final String cityName = data.getStringExtra(ChooseCityActivity.KEY_CITY_NAME);
      final String cityId = data.getStringExtra(ChooseCityActivity.KEY_CITY_ID);
      changeCity(cityId, cityName);
    }
  }

  /**
   * Shows the name in the toolbar and stores the id and name as the last choice, so getAllResource
   * and the locate check read them next time, then refetches. A null id removes cityUid, so the
   * query is no longer limited by city.
   */
  private void changeCity(String cityId, String cityName) {
    setToolbarRightText(cityName);
    SharedPreferencesManager.getInstance().saveLastChooseCityId(cityId);
    SharedPreferencesManager.getInstance().saveLastChooseCityName(cityName);
    if (cityId == null) {
      mQueryHashMap.remove("cityUid");
    } else {
      mQueryHashMap.put("cityUid", cityId);
    }
    getPresenter().getCategoryResource(mQueryHashMap, false);
  }

  /**
   * A null value clears a filter. For cateUid the key is reset to this screen's own category id,
   * so cateUid is never dropped; any other key is removed if present. Example: an item whose id is
   * "12" puts its key to "12", and a later item of the same type with a null id removes that key.
   */
  private void queryResource(String
      key, String value) {
    if (value == null) {
      if ("cateUid".equals(key)) {
        mQueryHashMap.put(key, mCategoryId);
      } else if (mQueryHashMap.containsKey(key)) {
        mQueryHashMap.remove(key);
      }
    } else {
      mQueryHashMap.put(key, value);
    }
    getPresenter().getCategoryResource(mQueryHashMap, false);
  }

  @Override public void showLoadingView() {
    mLceRecyclerView.showLoading();
  }

  @Override public void showErrorView() {
    mLceRecyclerView.showError();
  }

  @Override public void showNoDataView() {
    mLceRecyclerView.showNoData();
  }

  /**
   * Only switches the list view to its content state; the data argument is not read here.
   */
  @Override public void showData(T data) {
    mLceRecyclerView.showLceRecyclerViewData();
  }

  @Override public void showRefreshing() {
    mLceRecyclerView.setRefreshing(true);
  }

  @Override public void dismissRefreshing() {
    mLceRecyclerView.setRefreshing(false);
  }

  @OnClick(R.id.image_view_search_resource)
  public void searchResource() {
    Intent intent = new Intent(this, ResourceSearchActivity.class);
    startActivity(intent);
  }

  /**
   * Maps a show type to the concrete screen to launch: 0 gives the person screen, and any other
   * value gives the company screen.
   */
  public static Class getActualCategoryResourceActivity(int categoryShowType) {
    return categoryShowType == SHOW_TYPE_PERSON ? CategoryResourcePersonActivity.class :
        CategoryResourceCompanyActivity.class;
  }

  /**
   * In this code the activity is registered only as the toolbar's right-side click listener, so a
   * click opens the city picker with KEY_SHOULD_ADD_ALL_CITY set to true. The result returns under
   * REQUEST_CODE.
   */
  @Override public void onClick(View v) {
    Intent intent = new Intent(this, ChooseCityActivity.class);
    intent.putExtra(ChooseCityActivity.KEY_SHOULD_ADD_ALL_CITY, true);
    startActivityForResult(intent, REQUEST_CODE);
  }

  /**
   * The presenter calls this after matching the located city in its city list. The prompt appears
   * only when that name differs from the stored name. Cancel just dismisses; confirm dismisses and
   * runs changeCity, which saves the city and fetches again.
   */
  @Override public void onCityLocated(final String cityName, final String cityId) {
    if (!TextUtils.equals(SharedPreferencesManager.getInstance().getLastChooseCityName(), cityName)) {
      DialogContent dialogContent = new DialogContent.DialogContentBuilder()
          .setActivity(this)
          .setContent("定位到您的城市在" + cityName + ",是否进行切换")
          .setRightButtonText("切换")
          .setLefButtonText("取消")
          .setLeftButtonClickListener(new DialogConfirmCallback() {
            @Override public void onButtonClick(MaterialDialog materialDialog, Button button) {
              materialDialog.dismiss();
            }
          })
          .setRightButtonClickListener(new DialogConfirmCallback() {
            @Override public void onButtonClick(MaterialDialog materialDialog, Button button) {
              materialDialog.dismiss();
              changeCity(cityId, cityName);
            }
          })
          .build();
      DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }
  }
}
