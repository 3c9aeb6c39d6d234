/*
 * Sets the contract for the business card presenter: it is tied to NormalBusinessCardView, and
 * subclasses load a card by user id and follow or unfollow a user.
 */
package com.norverio.xiangkes.main.resource.businesscard.normal;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class NormalBusinessCardPresenter
        extends MvpBasePresenter<NormalBusinessCardView> {

    @Override
    public Class getViewInterfaceClass() {
        return NormalBusinessCardView.class;
    }

    public abstract void getNormalBusinessCard(String useid);

    /**
     * Both follow calls take the viewer's id first and the card owner's id second.
     */
    public abstract void followUser(String currentUserId, String userId);

    public abstract void removeFollowUser(String currentUserId, String userId);
}
