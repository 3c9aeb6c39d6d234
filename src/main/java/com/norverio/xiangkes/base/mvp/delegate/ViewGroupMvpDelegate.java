package com.norverio.xiangkes.base.mvp.delegate;

import com.norverio.xiangkes.base.mvp.MvpPresenter;
import com.norverio.xiangkes.base.mvp.MvpView;

/**
 * Delegate interface for a Mvp ViewGroup.
 *
 */
public interface ViewGroupMvpDelegate<V extends MvpView, P extends MvpPresenter<V>> {

    /**
     * Should be invoked from {@link ViewGroup#onAttachedToWindow()}
     */
    void onAttachedToWindow();

    /**
     * Should be invoked from {@link ViewGroup#onDetachedFromWindow()}
     */
    void onDetachedFromWindow();


}
