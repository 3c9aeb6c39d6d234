package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose RecyclerView wraps all of its rows, so a list placed inside
 * a ScrollView shows every item at full height.
 */
public class FullyShowLinearLayoutManager extends LinearLayoutManager {

    public FullyShowLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        // With auto measure, a wrap_content RecyclerView is measured from the laid-out children.
        // A ScrollView measures its child with an unspecified height, in which case every row is
        // laid out and the list takes the height of all of them. In a parent of fixed height the
        // list keeps that height and scrolls as usual.
        setAutoMeasureEnabled(true);
    }
}
