/*
 * View callbacks for login, adding a success hook to the loading view.
 */
package com.norverio.xiangkes.account.login;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public abstract interface LoginView
  extends BaseLoadingView
{
  public abstract void onLoginSuccess();
}
