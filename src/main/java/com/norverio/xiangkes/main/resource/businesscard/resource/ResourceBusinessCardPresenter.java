/*
 * Declares the presenter operations the business-card screen calls: loading the card, paging
 * advantages and comments, following or unfollowing, and checking whether a message or call can be
 * made. The two constants select which check verifyIsCallAvailable runs, and getViewInterfaceClass
 * ties the presenter to ResourceBusinessCardView.
 */
package com.norverio.xiangkes.main.resource.businesscard.resource;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class ResourceBusinessCardPresenter extends MvpBasePresenter<ResourceBusinessCardView> {
    public static final int CALL_TYPE_MESSAGE = 0;
    public static final int CALL_TYPE_PHONE = 1;

    public abstract void getResourceBusinessCard(String resourceId);

    public abstract void getMoreAdvantage(String resourceId);

    public abstract void getMoreComment(String resourceId);

    public abstract void followResource(String userServerId, String resourceServerId);

    public abstract void removeFollowResource(String userServerId, String resourceServerId);

    public abstract void verifyIsCallAvailable(String resourceId, int callType);

    @Override
    public Class getViewInterfaceClass() {
        return ResourceBusinessCardView.class;
    }
}
