/*
 * Runs lazyLoad only when views are marked loaded, the fragment has been made visible and no load
 * has happened yet; setUserVisibleHint(true) checks this, and lazyLoadData can be called again
 * after setViewResourceLoaded for the case where visibility came first.
 */
package com.norverio.xiangkes.base.mvp.lce;

import com.norverio.xiangkes.base.mvp.MvpPresenter;

public abstract class LazyLoadMvpLceFragment<T,V extends BaseLceView<T>,P extends MvpPresenter<V>> extends MvpLceFragment<T, V, P> {


    protected boolean mIsVisible = false;
    protected boolean mIsViewResourceLoaded = false;
    protected boolean mIsLoaded = false;

    protected void setViewResourceLoaded() {
        mIsViewResourceLoaded = true;
    }

    protected void lazyLoadData() {
        if(mIsViewResourceLoaded && mIsVisible && !mIsLoaded) {
            lazyLoad();
            mIsLoaded = true;
        }
    }

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            mIsVisible=true;
            lazyLoadData();
        }
    }
}
