package com.norverio.xiangkes.base.mvp;

import android.os.Bundle;

/**
 * MVP模式的基Activity, 负责创建Presenter并绑定/解绑View
 * <p>
 * The presenter is created and the activity attached as its view in onCreate, so getPresenter()
 * can be used right after super.onCreate(). The view is detached in onDestroy; calls the
 * presenter makes after that go to a do-nothing view.
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends MosbyActivity {

    private P mPresenter;

    /**
     * 创建该Activity对应的Presenter
     */
    public abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate(), so the subclass sees the state the base activity has
        // already set up.
        mPresenter = createPresenter();
        if (mPresenter == null) {
            throw new NullPointerException("Presenter is null! Do you return null in createPresenter()?");
        }
        // The cast is unchecked; a subclass that does not implement V fails only later, where the
        // view is used as V.
        mPresenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Always false, since an activity has no retained instance.
            mPresenter.detachView(false);
        }
    }
}
