/*
 * Adds to the LCE and loading-dialog view contracts the three callbacks the presenter uses after
 * submitting data or uploading the licence or logo.
 */
package com.norverio.xiangkes.authentication;

import com.norverio.xiangkes.base.bean.OrgInfo;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface OrgAuthenticationView extends BaseLceView<OrgInfo>, BaseLoadingView {
  void submitRequestSuccess();

  void showCertificationImage(String url);

  void showOrgAvatar(String orgLogoUrl);
}
