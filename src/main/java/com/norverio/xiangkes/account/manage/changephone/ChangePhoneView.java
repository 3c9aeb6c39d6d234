/*
 * View callbacks the change-phone presenter uses on top of the shared loading and toast methods.
 */
package com.norverio.xiangkes.account.manage.changephone;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface ChangePhoneView extends BaseLoadingView {
    void showCountDown();

    void resetCountDown();

    void onChangeComplete();
}
