/*
 * Callback the settings presenter uses to tell the screen logout has finished.
 */
package com.norverio.xiangkes.setting;

import com.norverio.xiangkes.base.mvp.MvpView;

public interface SettingView extends MvpView {
    void onLogoutComplete();
}
