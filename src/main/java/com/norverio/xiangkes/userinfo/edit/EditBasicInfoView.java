/*
 * Screen contract for editing basic user info: it shows loaded details and receives the user after
 * an avatar upload succeeds.
 */
package com.norverio.xiangkes.userinfo.edit;

import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface EditBasicInfoView extends BaseLoadingView {

    void showUserInfo(UserDetail userDetail);

    void onUserAvatarUploadSuccess(User user);
}
