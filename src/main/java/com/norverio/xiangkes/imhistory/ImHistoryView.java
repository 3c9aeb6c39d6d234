/*
 * Contract the IM history presenter drives: loading, refreshing, load-more and content/empty/error
 * states over a list of ImHistory, plus a callback for a finished deletion.
 */
package com.norverio.xiangkes.imhistory;

import com.norverio.xiangkes.base.bean.ImHistory;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

import java.util.List;

public interface ImHistoryView
        extends BaseLoadingView, BaseRefreshingView, BaseLoadMoreView, BaseLceView<List<ImHistory>> {

    /**
     * Called once the server accepts removal of the entry for userId.
     */
    void onDeleteSuccess(String userId);
}
