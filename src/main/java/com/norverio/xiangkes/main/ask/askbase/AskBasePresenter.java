/*
 * Declares presenter operations against AskBaseView: a first-page load that runs either as a
 * refresh or as a full load, loading the next page, and a check on whether the user may publish
 * today.
 */
package com.norverio.xiangkes.main.ask.askbase;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class AskBasePresenter extends MvpBasePresenter<AskBaseView> {
    /**
     * Names AskBaseView as the view type this presenter works with.
     */
    @Override
    public Class getViewInterfaceClass() {
        return AskBaseView.class;
    }


    //-----------------------------------ask fregment网络接口---------------------------------------

    /**
     * 获取最新需求
     *
     * @param userUid
     * @param refresh 是否是刷新类型下载
     */
    public abstract void getLatestRequirement(String userUid, boolean refresh);

    /**
     * 获取更多需求项
     *
     * @param userUid
     */
    public abstract void getMoreRequirement(String userUid);

    /**
     * 验证是否可以发布问题
     */
    public abstract void CheckUserCanPublishQuestionToday();
}
