/*
 * Both constructors set the spinner colour, and setRefreshListener wraps the given listener in
 * SwipeRefreshLayout's own listener, so a pull calls its onRefresh.
 */
package com.norverio.xiangkes.base.ui.pullrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.norverio.xiangkes.R;

/**
 * 下拉刷新布局
 * <p>
 * A SwipeRefreshLayout in the app's colour that reports the pull gesture to an XKRefreshListener.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

    public PullRefreshLayout(Context context) {
        super(context);
        init();
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setColorSchemeResources(R.color.color_1);
    }

    /**
     * 设置下拉刷新的监听; null removes it
     */
    public void setRefreshListener(final XKRefreshListener refreshListener) {
        // Wrapping null would throw on the next pull, so null clears the listener instead.
        if (refreshListener == null) {
            setOnRefreshListener(null);
            return;
        }
        // SwipeRefreshLayout keeps one listener, so each call replaces the earlier wrapper and
        // only the latest listener is told.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListener.onRefresh();
            }
        });
    }
}
