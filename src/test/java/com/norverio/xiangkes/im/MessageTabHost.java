package com.norverio.xiangkes.im;

import android.os.Bundle;

import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.main.message.MessageFragment;

/** Hosts the message tab alone, as MainActivity hosts it, while the other tabs are still being finished. */
public class MessageTabHost extends MosbyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MessageFragment()).commitNow();
    }
}
