package com.norverio.xiangkes.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * MVP模式的基Fragment, 负责创建Presenter并绑定/解绑View
 * <p>
 * The presenter is created in onViewCreated, after MosbyFragment has bound the views, so
 * createPresenter() can read what the subclass set up in onCreate. It is created once and kept
 * for the life of the fragment; the view is attached in each onViewCreated and detached in
 * onDestroyView.
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends MosbyFragment {

    private P mPresenter;

    /**
     * 创建该Fragment对应的Presenter
     */
    public abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter survives view recreation, for example from the back stack, so it is
        // created only on the first onViewCreated.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter == null) {
                throw new NullPointerException("Presenter is null! Do you return null in createPresenter()?");
            }
        }
        // The view is attached again each time it is recreated.
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // The flag tells the presenter whether the fragment instance survives.
            // MvpBasePresenter drops the view either way.
            mPresenter.detachView(getRetainInstance());
        }
    }
}
