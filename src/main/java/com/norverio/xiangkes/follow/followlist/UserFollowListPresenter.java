/*
 * Abstract presenter contract for the follow-list screen. getViewInterfaceClass names
 * UserFollowListView as its view type, and the list and follow operations are left to
 * UserFollowListPresenterImpl.
 */
package com.norverio.xiangkes.follow.followlist;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class UserFollowListPresenter extends MvpBasePresenter<UserFollowListView> {

    @Override
    public Class getViewInterfaceClass() {
        return UserFollowListView.class;
    }

    public abstract void getFollowList(String userId, boolean refresh);

    public abstract void getMoreFollowList(String userId);

    public abstract void unFollowPerson(String userId, String followUserId);

    public abstract void followPerson(String userId, String followUserId);
}
