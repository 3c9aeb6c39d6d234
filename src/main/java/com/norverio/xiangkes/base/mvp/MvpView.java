package com.norverio.xiangkes.base.mvp;

/**
 * 用于绑对应的Presenter生命周期
 */
public interface MvpView {
  // no method
}
