package com.norverio.xiangkes.resource;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the resource screens' tests read from view trees. */
final class Views {
    private Views() {
    }

    /** The first shown TextView under the view with exactly that text, or null. */
    static TextView withText(View view, String text) {
        // Hidden or gone subtrees are skipped, so their text never matches. The search is
        // depth-first, so the first match is in child order.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drags the list up as far as it goes, which asks a load-more list for its next page. */
    static void scrollToEnd(RecyclerView list) {
        // 100000 px is far past any list here. RecyclerView stops at its end, so one call reaches
        // the last row.
        list.scrollBy(0, 100000);
    }

    /** Does what the pull gesture does: tells the layout's listener to refresh. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // The listener is held in a private field with no getter, so it is read by reflection. The
        // name must match the support library's field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing does not call the listener, so the spinner is set here and onRefresh is
        // called by hand.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
