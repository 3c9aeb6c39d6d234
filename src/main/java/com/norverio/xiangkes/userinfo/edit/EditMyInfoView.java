/*
 * Edit-profile view: loading dialog, load, content and error states for a UserDetail, and a
 * callback after a saved update.
 */
package com.norverio.xiangkes.userinfo.edit;

import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface EditMyInfoView extends BaseLoadingView, BaseLceView<UserDetail> {
    void onUpdateUserBaseInfoSuccess();
}
