/*
 * Abstract presenter contract for the invite screen: getViewInterfaceClass ties it to InviteView,
 * and subclasses supply sending invites, loading and paging contacts, following, unfollowing and
 * uploading.
 */
package com.norverio.xiangkes.invite;

import com.norverio.xiangkes.base.bean.ContactPerson;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class InvitePresenter extends MvpBasePresenter<InviteView> {
    @Override
    public Class getViewInterfaceClass() {
        return InviteView.class;
    }

    public abstract void sendInvite(ContactPerson contactPerson);

    public abstract void getContact(boolean pullToRefresh);

    public abstract void followUser(ContactPerson contactPerson);

    public abstract void unFollowUser(ContactPerson contactPerson);

    public abstract void getMoreContact();

    public abstract void uploadContact();
}
