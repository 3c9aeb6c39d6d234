/*
 * View contract the password presenter drives: loading dialog, toast and a success callback.
 */
package com.norverio.xiangkes.account.manage.changepassword;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface ChangePasswordView extends BaseLoadingView {
    void onChangeSuccess();
}
