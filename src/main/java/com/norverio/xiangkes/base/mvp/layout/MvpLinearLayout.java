package com.norverio.xiangkes.base.mvp.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norverio.xiangkes.base.mvp.MvpPresenter;
import com.norverio.xiangkes.base.mvp.MvpView;

/**
 * MVP模式的LinearLayout
 * <p>
 * The presenter is created when the view is first attached to a window, not in the constructor,
 * so createPresenter() can use fields a subclass sets after super(). The view is attached to the
 * presenter in onAttachedToWindow and detached in onDetachedFromWindow; the presenter itself is
 * kept, so getPresenter() still works after detaching.
 */
public abstract class MvpLinearLayout<V extends MvpView, P extends MvpPresenter<V>> extends LinearLayout {

    private P mPresenter;

    /**
     * No presenter exists until the first onAttachedToWindow; getPresenter() returns null before
     * that.
     */
    public MvpLinearLayout(Context context) {
        super(context);
    }

    public MvpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 创建该View对应的Presenter
     */
    public abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view can be attached and detached many times; the presenter is created once and
        // reused.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter == null) {
                throw new NullPointerException("Presenter is null! Do you return null in createPresenter()?");
            }
        }
        // Each attach binds the view again, so a re-attached layout receives calls again.
        mPresenter.attachView((V) this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPresenter != null) {
            // Always false: a layout has no retained instance.
            mPresenter.detachView(false);
        }
    }
}
