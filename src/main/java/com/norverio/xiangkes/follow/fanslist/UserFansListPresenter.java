/*
 * Declares the requests UserFansListActivity makes: a first or refreshed page, the next page, and
 * follow or unfollow by id. getViewInterfaceClass reports UserFansListView as this presenter's
 * view type.
 */
package com.norverio.xiangkes.follow.fanslist;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class UserFansListPresenter extends MvpBasePresenter<UserFansListView> {
    @Override
    public Class getViewInterfaceClass() {
        return UserFansListView.class;
    }

    public abstract void getFansList(String userId,boolean isRefresh);

    public abstract void getMoreFansList(String userId);

    public abstract void followPerson(String followUserId);

    public abstract void unFollowPerson(String followUserId);
}
