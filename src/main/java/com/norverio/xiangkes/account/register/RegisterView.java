/*
 * Callbacks the presenter uses to run the code count-down and report registration success.
 */
package com.norverio.xiangkes.account.register;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface RegisterView extends BaseLoadingView {

    void showCountDown();

    void resetCountDown();

    void onRegisterComplete();

}
