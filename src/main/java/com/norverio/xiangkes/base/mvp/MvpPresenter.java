/*
 * Lets a presenter attach to, and detach from, a view of type V.
 */
package com.norverio.xiangkes.base.mvp;

/**
 * 一个Presenter负责一个View接口的实现
 */
public interface MvpPresenter<V extends MvpView> {

  void attachView(V mvpView);

  void detachView(boolean retainInstance);
}
