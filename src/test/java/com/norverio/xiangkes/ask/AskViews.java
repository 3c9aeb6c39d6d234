package com.norverio.xiangkes.ask;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import server.XKServer;

/** What the question tests read off the screens, and the gestures they make. */
final class AskViews {

    private AskViews() {
    }

    /** The texts of the shown TextViews (and Buttons) under the view, one a line. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** The first shown view under the root whose text is exactly that, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the pull gesture ends in: the layout shows refreshing and tells its listener. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    /** Adds a published question of that user to the server's store. */
    static String addQuestion(XKServer server, String uid, String title, String recdate) {
        return server.withStore(store -> {
            JsonObject r = new JsonObject();
            String id = store.nextId();
            r.addProperty("id", id);
            r.addProperty("uid", uid);
            r.addProperty("title", title);
            r.addProperty("content", title + "，请大家帮忙出出主意。");
            r.addProperty("images", "");
            r.addProperty("recdate", recdate);
            r.addProperty("published", 1);
            store.list("requirements").add(r);
            return id;
        });
    }
}
