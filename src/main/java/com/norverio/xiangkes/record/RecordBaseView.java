/*
 * Contract the call-record screens implement: a loading state, pull-to-refresh, load-more, and
 * content or error states for a list of RecordBean, plus a callback with the id of a record once
 * its deletion succeeds.
 */
package com.norverio.xiangkes.record;

import com.norverio.xiangkes.base.bean.RecordBean;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

import java.util.List;

public interface RecordBaseView extends BaseLoadingView, BaseRefreshingView, BaseLoadMoreView, BaseLceView<List<RecordBean>> {

    void onDeleteSuccess(String id);
}
