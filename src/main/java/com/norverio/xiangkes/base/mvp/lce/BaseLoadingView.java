/*
 * View contract for showing and dismissing a loading dialog, in two show variants, plus toasts
 * from text or a string resource.
 */
package com.norverio.xiangkes.base.mvp.lce;

import android.support.annotation.StringRes;

import com.norverio.xiangkes.base.mvp.MvpView;

/**
 * 加载Loading(Dialog)的设计
 */
public interface BaseLoadingView extends MvpView{

    void showLoadingDialog();

    void showLoadingDialogFinishWhenDismiss();

    void dismissLoadingDialog();

    void showToast(String message);

    void showToast(@StringRes int messageResId);
}
