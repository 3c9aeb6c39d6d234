package com.norverio.xiangkes.resource;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.norverio.xiangkes.base.mvp.MosbyActivity;

/** Hosts one tab fragment, shown to the user, the way the main screen's pager shows its current tab. */
public class TabHostActivity extends MosbyActivity {
    static Fragment sFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(android.R.id.custom);
        setContentView(frame);
        getSupportFragmentManager().beginTransaction().add(android.R.id.custom, sFragment).commitNow();
        sFragment.setUserVisibleHint(true);
    }
}
