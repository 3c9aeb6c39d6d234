/*
 * Abstract presenter contract for the send-message screen, bound to SendMessageView.
 */
package com.norverio.xiangkes.sendmessage;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class SendMessagePresenter extends MvpBasePresenter<SendMessageView> {

    /**
     * Reports the view interface this presenter attaches to.
     */
    @Override
    public Class getViewInterfaceClass() {
        return SendMessageView.class;
    }

    public abstract void sendMessage(String resourceId, String content);
}
