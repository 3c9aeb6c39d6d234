/*
 * Declares the presenter for audit submission and publish toggling, and holds the codes 0, 1 and 2
 * that the share listener returns for each platform family.
 */
package com.norverio.xiangkes.share;

import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class SharePresenter extends MvpBasePresenter<ShareView> {

    /**
     * These values match the "target" extra that NewsInfoShareActivity's listener puts in the
     * result intent.
     */
    public static final int SHARE_PLATFORM_WE_CHAT = 0;
    public static final int SHARE_PLATFORM_SINA = 1;
    public static final int SHARE_PLATFORM_QQ = 2;


    public abstract void sendAudit(News news);

    public abstract void publishArticle(News news, boolean publish);

    @Override
    public Class getViewInterfaceClass() {
        return ShareView.class;
    }
}
