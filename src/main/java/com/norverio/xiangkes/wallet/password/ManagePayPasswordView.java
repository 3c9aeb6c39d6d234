/*
 * Loading view plus a callback for when the server accepts the change.
 */
package com.norverio.xiangkes.wallet.password;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface ManagePayPasswordView extends BaseLoadingView {

    void onChangeSuccess();
}
