package com.norverio.xiangkes.ask;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;

import java.lang.reflect.Field;

import server.XKServer;

/** What the question tests read off the screens, and the gestures they make. */
final class AskViews {

    /**
     * This class has static helpers only and is never instantiated.
     */
    private AskViews() {
    }

    /** The texts of the shown TextViews (and Buttons) under the view, one a line. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that isn't VISIBLE is left out together with everything under it. Only the view
        // passed in and its descendants are checked, not its parents.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews, so their texts are collected too.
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
        // The search is depth-first in child order, so the first match in tree order wins, and
        // hidden subtrees are skipped.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match must be exact: no trimming and no substring match.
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
        // The listener is read by reflection from the private field mListener. setRefreshing(true)
        // alone doesn't call it, so it is called here by hand.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    /** Opens the activity's toolbar menu and taps its item with that text. */
    static void menuItem(MosbyActivity activity, String text) throws Exception {
        // The popup must be opened first for the menu's content view to hold the items.
        activity.findViewById(R.id.right_touch_area).performClick();
        Field field = MosbyActivity.class.getDeclaredField("mPopupWindowMenu");
        // A menu item with no matching text fails here with a NullPointerException. The tap goes
        // to the text's parent.
        field.setAccessible(true);
        ((View) withText(((PopupWindow) field.get(activity)).getContentView(), text).getParent()).performClick();
    }

    /** Adds an answer to the question in the server's store. */
    static void addAnswer(XKServer server, String reqId, String uid, String content, String recdate) {
        // Ids come from the store's own counter, so they never clash with existing entries.
        server.withStore(store -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", store.nextId());
            a.addProperty("reqid", reqId);
            a.addProperty("uid", uid);
            a.addProperty("content", content);
            a.addProperty("public", 1);
            a.addProperty("recdate", recdate);
            store.list("answers").add(a);
            return a;
        });
    }

    /** Adds a published question of that user to the server's store. */
    static String addQuestion(XKServer server, String uid, String title, String recdate) {
        // The new id is returned so answers can point at this question through reqId.
        return server.withStore(store -> {
            JsonObject r = new JsonObject();
            String id = store.nextId();
            r.addProperty("id", id);
            r.addProperty("uid", uid);
            r.addProperty("title", title);
            // The content is derived from the title plus a fixed suffix.
            r.addProperty("content", title + "，请大家帮忙出出主意。");
            r.addProperty("images", "");
            r.addProperty("recdate", recdate);
            r.addProperty("published", 1);
            store.list("requirements").add(r);
            return id;
        });
    }
}
