/*
 * Presenter contract for the login screen: ties it to LoginView and declares the login call.
 */
package com.norverio.xiangkes.account.login;

import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class LoginPresenter extends MvpBasePresenter<LoginView>
{
  public Class getViewInterfaceClass()
  {
    return LoginView.class;
  }
  
  public abstract void loginAccount(String phone, String password);
}
