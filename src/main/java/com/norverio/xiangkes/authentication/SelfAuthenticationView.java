/*
 * Success callbacks the self-authentication presenter calls, alongside the inherited loading-view
 * methods.
 */
package com.norverio.xiangkes.authentication;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface SelfAuthenticationView extends BaseLoadingView{
    void submitRequestSuccess();
    void onCertificationImageUploadSuccess(String entity);
}
