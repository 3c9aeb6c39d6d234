/*
 * Loading-capable view that is told when a message send has finished.
 */
package com.norverio.xiangkes.sendmessage;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface SendMessageView extends BaseLoadingView {

    void onSendMessageSuccess();
}
