/*
 * Sends the login request and, on success, stores the session before telling the view. The
 * password is sent as its MD5 string, with the app name, UUID and an os type of "1". A success
 * with a user runs, in order, the stored-user check, file helper setup, Ali account save, token
 * save and user save, then calls onLoginSuccess. A null user or an error response dismisses the
 * loading dialog and shows a toast.
 */
package com.norverio.xiangkes.account.login;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.bean.AliAccount;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.network.XKErrorCode;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.util.LogoutUtils;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.base.FileHelper;
import com.raizlabs.android.dbflow.sql.language.Select;

public class LoginPresenterImpl extends LoginPresenter
{
  public void loginAccount(String phone, String password)
  {
    sendLoginRequest(phone, password);
  }
  
  private void sendLoginRequest(String phone, String password)
  {
    ((LoginView)getView()).showLoadingDialog();
    XKRequest request = new XKRequest.XKRequestBuilder().setUrl(XKUrl.LOGIN_URL).setXkNetworkMethod(XKNetworkMethod.POST).addBody("loginid", phone).addBody("password", StringUtils.getMD5String(password)).addBody("appname", ContextUtils.getContextUtils().getAppName()).addBody("uuid", ContextUtils.getContextUtils().getAppUUID()).addBody("ostype", "1").setNeedUserData(false).setExpectKey(null).build();
    XKNetwork.getInstance().sendRequest(request, new XKResponseListener<User>()
    {
      public void onSuccess(XKResponse response, User user)
      {
        ((LoginView)getView()).dismissLoadingDialog();
        // A success callback can still carry no user, and that case is reported as a network
        // error.
        if (user != null)
        {
          // Must run before user.save(), because saveLoginStatus compares against the stored user,
          // which after saving could already be the new one.
          saveLoginStatus(user);
          initFileHelper(user);
          saveAliAccount(response, user.getServerId());
          SharedPreferencesManager.getInstance().saveToken(user.getKey());
          user.save();
          ((LoginView)getView()).onLoginSuccess();
        }
        else
        {
          ((LoginView)getView()).showToast(R.string.toast_error_network_error);
        }
      }
      
      // The error is logged, and its code is mapped through LoginApiErrorEnum to a login-specific
      // toast.
      public void onError(XKResponse response)
      {
        XKLog.error(response.toString());
        ((LoginView)getView()).dismissLoadingDialog();
        ((LoginView)getView()).showToast(XKErrorCode.LoginApiErrorEnum.getErrorEnum(response.getErrorCode()).getToast());
      }
    });
  }
  
  private void initFileHelper(User user)
  {
    FileHelper.getInstance().setUserId(user.getServerId());
  }
  
  private void saveAliAccount(XKResponse response, String userId) {
    // Both values come from the same response as the user and are saved under that user's server
    // id.
    String account = response.getStringValue("alipayaccount");
    String name = response.getStringValue("alipayname");
    AliAccount aliAccount = new AliAccount();
    aliAccount.setUserId(userId);
    aliAccount.setAliWithdrawAccount(account);
    aliAccount.setAliWithdrawName(name);
    aliAccount.save();
  }
  
  private void saveLoginStatus(User currentUser) {
    LogoutUtils.setLogoutStatus(false);
    User storedUser = (User)new Select().from(User.class).querySingle();
    // User data is cleared only when a stored user has a different server id; logging in as the
    // same user, or with no user stored, keeps the data.
    if ((storedUser != null) && (!storedUser.getServerId().equals(currentUser.getServerId()))) {
      LogoutUtils.clearUserData();
    }
  }
}
