/*
 * Declares the company authentication presenter: it binds to OrgAuthenticationView and exposes
 * submitting company data, uploading the licence or logo image, and fetching company information.
 */
package com.norverio.xiangkes.authentication;

import com.norverio.xiangkes.base.bean.OrgData;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;

public abstract class OrgAuthenticationPresenter
    extends MvpBasePresenter<OrgAuthenticationView> {

  /**
   * Reports OrgAuthenticationView as the view type this presenter works with.
   */
  @Override public Class getViewInterfaceClass() {
    return OrgAuthenticationView.class;
  }

  public abstract void applyOrgAuthentication(OrgData orgData, int edit);

  public abstract void updateOrgCertificationImg(String imagePath, String orgId);

  public abstract void updateOrgAvatar(String imagePath, String orgId);

  public abstract void getOrganizationInformation(String orgId);
}
