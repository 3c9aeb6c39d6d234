/*
 * Launches the app through the package's launch intent. The splash screen must finish and start
 * the welcome screen. After paging the welcome pager and tapping start, the login screen must open
 * and be the last screen started.
 */
package com.norverio.xiangkes.splash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunGoesThroughWelcomeToLogin() throws Exception {
        // The same intent a launcher would use, so the splash screen sees a real launch.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(SplashActivity.class, launch);
        idle(1000);
        assertTrue(splash.isFinishing());

        Activity welcome = followNext();
        assertTrue(welcome instanceof WelcomeActivity);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.view_pager_welcome);
        // Jumps straight to index 3, the fourth page, with smooth scrolling off so no animation
        // has to run.
        pager.setCurrentItem(3, false);
        idle(100);
        welcome.findViewById(R.id.button_start).performClick();
        idle(100);

        Activity login = followNext();
        assertTrue(login instanceof LoginActivity);
        // Nothing else was started after the login screen.
        assertEquals(null, nextStarted());
    }
}
