/*
 * Checks the main screen's tab bar and view pager while signed in. Five tabs map, in order, to the
 * resource, ask, news, message and my-info fragments. After each selection the pager shows that
 * index, and only the selected fragment has its user-visible hint set. A push intent built by
 * MainPageHandler for the news tab switches the pager to it. The main-activity-alive flag is set
 * after setup and cleared after destroy.
 */
package com.norverio.xiangkes.main;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.jpush.handler.MainPageHandler;
import com.norverio.xiangkes.main.ask.askbase.AskFragment;
import com.norverio.xiangkes.main.message.MessageFragment;
import com.norverio.xiangkes.main.my.MyInfoFragment;
import com.norverio.xiangkes.main.news.newslist.NewsFragment;
import com.norverio.xiangkes.main.resource.ResourceFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTestBase {

    @Test
    public void tabsSwitchAndOnlyTheChosenOneIsVisible() throws Exception {
        signIn("13800000001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        // setup has already run onCreate through onResume, and by then the alive flag must be
        // true.
        assertTrue(SharedPreferencesManager.getInstance().getMainActivityAlive());
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager_main);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout_main);
        Class<?>[] order = {ResourceFragment.class, AskFragment.class, NewsFragment.class,
                MessageFragment.class, MyInfoFragment.class};
        assertEquals(order.length, tabs.getTabCount());

        // Tabs are selected from the last to the first, so each selection moves away from a
        // different current tab. The final step checks index 0 after leaving it.
        for (int i = order.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            idle(10);
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < order.length; j++) {
                // Fragments are looked up by the tag FragmentPagerAdapter gives them,
                // "android:switcher:" plus the pager id and the position. This works because all
                // five are found, not only the visible one.
                Fragment fragment = main.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.view_pager_main + ":" + j);
                assertTrue(order[j].isInstance(fragment));
                // Only the fragment at the selected index reports itself as visible to the user.
                assertEquals(i == j, fragment.getUserVisibleHint());
            }
        }

        // a push naming a tab switches to it
        controller.newIntent(MainPageHandler.getInstance(main, MainActivity.TAB_NEWS).handleMessage(null));
        assertEquals(MainActivity.TAB_NEWS, pager.getCurrentItem());

        controller.pause().stop().destroy();
        // Destroying the activity must clear the alive flag that setup set.
        assertFalse(SharedPreferencesManager.getInstance().getMainActivityAlive());
    }
}
