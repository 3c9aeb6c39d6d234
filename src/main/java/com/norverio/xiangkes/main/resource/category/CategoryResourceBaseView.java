/*
 * Adds to the shared loading, refresh, load-more and content-state views a callback the presenter
 * uses to report a located city's name and id.
 */
package com.norverio.xiangkes.main.resource.category;

import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

public interface CategoryResourceBaseView<T> extends BaseLoadingView, BaseRefreshingView, BaseLoadMoreView,
    BaseLceView<T> {
  /**
   * Receives the matched city's text and id once the located name differs from the name passed to
   * locateCurrentCity.
   */
  public void onCityLocated(String cityName, String cityId);
}
