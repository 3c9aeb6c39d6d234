/*
 * Contract the detail presenter drives. Besides the inherited refresh, load-more, content/error
 * and loading-dialog calls, it adds showResponseContent, which shows the requirement with its
 * answers, and callbacks for finished delete, adopt and other operations.
 */
package com.norverio.xiangkes.main.ask.askdetail;

import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.bean.Response;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

import java.util.List;

public interface AskDetailView extends BaseRefreshingView, BaseLoadMoreView, BaseLceView<List<Requirement>>, BaseLoadingView {

    void init();

    void showResponseContent(List<Requirement> requirementList, List<Response> responseList);

    void refreshPage();
    void operationSuccess();
    void deleteSuccess();
    void adoptSuccess();
}
