package com.norverio.xiangkes.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norverio.xiangkes.AppTestBase;

import java.util.ArrayList;
import java.util.List;

/** What the news tests share: reading what a screen shows. */
public abstract class NewsTestBase extends AppTestBase {

    /** The texts of all shown TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
