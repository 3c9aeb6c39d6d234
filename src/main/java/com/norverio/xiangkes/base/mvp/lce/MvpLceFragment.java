package com.norverio.xiangkes.base.mvp.lce;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MvpFragment;
import com.norverio.xiangkes.base.mvp.MvpPresenter;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;

/**
 * 带有Loading, Content, Error(以及无数据)状态的MVP基Fragment
 * <p>
 * The states are shown by the LceLayout with id R.id.layout_lce. The layout is optional: fragments
 * without one keep working and the state methods then do nothing.
 */
public abstract class MvpLceFragment<M, V extends BaseLceView<M>, P extends MvpPresenter<V>>
        extends MvpFragment<V, P> implements BaseLceView<M> {

    @Nullable
    @Bind(R.id.layout_lce)
    LceLayout mLceLayout;

    @Override
    public void showLoadingView() {
        // Null when the layout lacks R.id.layout_lce or after unbind; every method below checks
        // this.
        if (mLceLayout != null) {
            mLceLayout.showLoading();
        }
    }

    @Override
    public void showNoDataView() {
        if (mLceLayout != null) {
            mLceLayout.showNoData();
        }
    }

    @Override
    public void showErrorView() {
        if (mLceLayout != null) {
            mLceLayout.showError();
        }
    }

    @Override
    public void showDataView() {
        if (mLceLayout != null) {
            mLceLayout.showContent();
        }
    }

    /**
     * Shows the content; subclasses call this first and then render the data.
     */
    @Override
    public void showData(M data) {
        // The data argument is not used at this level.
        showDataView();
    }

    /**
     * 设置错误页面"重新加载"的点击监听
     */
    public void setErrorViewClickListener(LceLayout.OnErrorViewClickListener onErrorViewClickListener) {
        // Without a layout the listener is dropped, not stored for later. Set it only after the
        // views are bound.
        if (mLceLayout != null) {
            mLceLayout.setOnErrorViewClickListener(onErrorViewClickListener);
        }
    }

    /**
     * 配置无数据页面的提示文字
     */
    public void configureNoDateView(String text) {
        if (mLceLayout != null) {
            mLceLayout.configureNoDateView(text);
        }
    }

    /**
     * 配置无数据页面的图片和提示文字
     */
    public void configureNoDateView(@DrawableRes int imageResource, @StringRes int text) {
        // Both arguments are resource ids, not a pixel size or a literal text.
        if (mLceLayout != null) {
            mLceLayout.configureNoDateView(imageResource, text);
        }
    }
}
