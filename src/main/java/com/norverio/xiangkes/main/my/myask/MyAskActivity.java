/*
 * Shows a user's requirements in tabbed pages. It reads the locally stored user and the target
 * user id from the intent, and picks the toolbar title by whether the two ids match. It then
 * passes the id and flags to a pager adapter, and the tab layout mirrors that adapter's pages.
 */
package com.norverio.xiangkes.main.my.myask;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

public class MyAskActivity extends MosbyActivity {

    @Bind(R.id.view_pager_myask)
    ViewPager mViewPager;
    @Bind(R.id.tab_layout_myask)
    TabLayout mTabLayoutMyAsk;

    private User mUser;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myask);
        // querySingle returns one stored User row, and getServerId is called on it below, so a
        // stored user must exist.
        mUser = new Select().from(User.class).querySingle();
        mUserId = getIntent().getStringExtra("userId");
        // Defaults to true when the extra is absent.
        boolean isMale = getIntent().getBooleanExtra(MyAskBaseFragment.ISMALE,true);
        // The "userId" extra must be present, because mUserId is dereferenced here. isMyAsk is
        // true only when the viewed user is the stored one, which selects the own-asks title.
        boolean isMyAsk = mUserId.equals(mUser.getServerId());

        if (isMyAsk) {
            setUpToolBar(R.string.title_my_ask, true);
        } else {
            setUpToolBar(R.string.title_ta_ask, true);
        }

        MyAskFragmentPagerAdapter myAskFragmentPagerAdapter = new MyAskFragmentPagerAdapter(getBaseContext(), getSupportFragmentManager(), mUserId, isMyAsk, isMale);

        mViewPager.setAdapter(myAskFragmentPagerAdapter);
        // The tabs are populated from the adapter set just above.
        mTabLayoutMyAsk.setupWithViewPager(mViewPager);
    }
}
