/*
 * Loading-capable view that the set-password presenter notifies once the server accepts the
 * password.
 */
package com.norverio.xiangkes.wallet.password.setpassword;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface SetPasswordView extends BaseLoadingView {

    void onSetSuccess();
}
