package com.norverio.xiangkes.ask;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.main.ask.askbase.AskFragment;

/** Shows the question tab as the main screen does: the fragment, then made the visible tab. */
public class AskTabHost extends MosbyActivity {

    AskFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(android.R.id.custom);
        setContentView(frame);
        mFragment = new AskFragment();
        getSupportFragmentManager().beginTransaction().add(android.R.id.custom, mFragment).commitNow();
        mFragment.setUserVisibleHint(true);
    }
}
