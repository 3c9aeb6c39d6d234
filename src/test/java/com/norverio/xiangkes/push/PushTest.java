/*
 * Simulates tapped push notifications by calling JPushInterface.openNotification with a JSON
 * extras payload holding a biz type and id, then reads which activity the app started next. Before
 * each test the static singletons of PushManager and MainPageHandler are cleared and the push
 * manager is re-initialised, so the current test's Application is the one the routing uses. One
 * test maps biz types to their screens and intent extras; the other shows that the route depends
 * on being signed in, on whether MainActivity is already open, and on whether the app's process is
 * listed as running.
 */
package com.norverio.xiangkes.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.account.login.LoginActivity;
import com.norverio.xiangkes.article.MyArticleActivity;
import com.norverio.xiangkes.authentication.SelfAuthenticationActivity;
import com.norverio.xiangkes.berry.BerryActivity;
import com.norverio.xiangkes.collect.MyCollectActivity;
import com.norverio.xiangkes.jpush.PushManager;
import com.norverio.xiangkes.jpush.handler.MainPageHandler;
import com.norverio.xiangkes.follow.fanslist.UserFansListActivity;
import com.norverio.xiangkes.follow.followlist.UserFollowListActivity;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.main.ask.askdetail.AskDetailActivity;
import com.norverio.xiangkes.main.my.myask.MyAskActivity;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;
import com.norverio.xiangkes.main.resource.category.company.CategoryResourceCompanyActivity;
import com.norverio.xiangkes.main.resource.category.personal.CategoryResourcePersonActivity;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;
import com.norverio.xiangkes.main.resource.businesscard.normal.NormalBusinessCardActivity;
import com.norverio.xiangkes.record.RecordActivity;
import com.norverio.xiangkes.splash.SplashActivity;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.norverio.xiangkes.wallet.WalletActivity;
import com.norverio.xiangkes.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestBase {

    /**
     * PushManager and MainPageHandler keep the first Application they are given, for the process;
     * under Robolectric each test has a new Application, so they are made again for this one.
     */
    @Before
    public void singletonsOfThisApplication() throws Exception {
        // Reflection nulls the private static field so initPushManager builds a new instance
        // instead of keeping the one tied to an earlier test's Application.
        Field instance = PushManager.class.getDeclaredField("sPushManager");
        instance.setAccessible(true);
        instance.set(null, null);
        PushManager.initPushManager(RuntimeEnvironment.getApplication());
        // MainPageHandler's static field is only cleared here, not rebuilt.
        Field handler = MainPageHandler.class.getDeclaredField("mainPageHandler");
        handler.setAccessible(true);
        handler.set(null, null);
    }

    /** The push service hands over a tapped push with its extras, as the SDK does. */
    private static void tapPush(int bizType, String bizId) {
        // Extras nest biztype and bizid under "biz"; for example tapPush(2002, "n1") yields a biz
        // object of biztype 2002 and bizid "n1".
        String extras = "{\"title\":\"推送\",\"content\":\"内容\",\"biz\":{\"biztype\":" + bizType
                + ",\"bizid\":\"" + bizId + "\"}}";
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), "推送", "内容", extras);
        // The idle lets the app's routing run before the test reads what was started.
        idle(10);
    }

    private static String started() {
        Intent intent = nextStarted();
        // Returning null when nothing was started makes a missing route fail as a class-name
        // mismatch in the assertion rather than as an exception.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void aTappedPushOpensTheScreenItNames() throws Exception {
        signIn("13800000001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        // Signing in sets the user id as the push alias, kept in the jpush_interface preferences.
        assertEquals("10001", app.getSharedPreferences("jpush_interface", Context.MODE_PRIVATE).getString("alias", null));
        // With the main screen already open, pushes start only their own screen, unlike the second
        // test where the main screen is started underneath.
        open(MainActivity.class, new Intent());

        tapPush(2002, "n1");
        Intent news = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("n1", news.getStringExtra("news"));

        tapPush(6, "10002");
        // Only the user_id extra is checked here; the screen for this type is covered by the
        // routes table below.
        assertEquals("10002", nextStarted().getStringExtra("user_id"));
        tapPush(1, "cat-1");
        Intent category = nextStarted();
        assertEquals(CategoryResourcePersonActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("cat-1", category.getStringExtra("id"));
        tapPush(2, "cat-2");
        assertEquals(CategoryResourceCompanyActivity.class.getName(), started());

        // Each row pairs a biz type with the activity its push must start; the types that name a
        // tab land on MainActivity itself.
        Object[][] routes = {
                {0, MainActivity.class}, {1001, MainActivity.class}, {2001, MainActivity.class},
                {3001, MainActivity.class}, {4001, MainActivity.class},
                {5, ResourceBusinessCardActivity.class}, {6, NormalBusinessCardActivity.class},
                {1002, AskDetailActivity.class}, {4002, MyArticleActivity.class},
                {4003, UserFollowListActivity.class}, {4004, UserFansListActivity.class},
                {4005, WalletActivity.class}, {4006, BerryActivity.class}, {4007, MyAskActivity.class},
                {4008, MyCollectActivity.class}, {4009, RecordActivity.class},
                {4010, SelfAuthenticationActivity.class}, {4011, EditMyInfoActivity.class},
        };
        for (Object[] route : routes) {
            // Every row uses the same id, since only the started class is checked.
            tapPush((Integer) route[0], "x");
            assertEquals("biz type " + route[0], ((Class<?>) route[1]).getName(), started());
        }
        // Type 65535 carries a web address as its id; the {uuid} token is replaced with the
        // signed-in user's id, 10001, before WebViewActivity receives it.
        tapPush(65535, "http://www.appsite.example/page?u={uuid}");
        Intent link = nextStarted();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://www.appsite.example/page?u=10001", link.getStringExtra("url"));
    }

    @Test
    public void routingDependsOnLoginAndOnWhatIsRunning() throws Exception {
        // not logged in: login
        tapPush(2002, "n1");
        // With no one signed in the push leads to LoginActivity instead of the named screen.
        assertEquals(LoginActivity.class.getName(), started());

        // the main screen not open: it goes underneath the pushed screen
        signIn("13800000001", "123456");
        tapPush(2002, "n1");
        // Both screens are started by one tap; comparing sets ignores the order the two intents
        // came in.
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), NewsDetailActivity.class.getName())),
                new HashSet<>(Arrays.asList(started(), started())));
        // a tab push, the main screen not open: it opens on that tab
        tapPush(2001, "x");
        // The second started intent, for the tab's own screen, is not needed and is drained.
        MainActivity main = open(MainActivity.class, nextStarted()); // the one on top comes first
        nextStarted();
        // Biz type 2001 selects the news tab of the freshly opened main screen.
        assertEquals(MainActivity.TAB_NEWS, ((ViewPager) main.findViewById(R.id.view_pager_main)).getCurrentItem());

        // app not running: the app is launched, the push's screen is not opened
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list makes the app look not running to the push handling.
        shadowOf(activityManager).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        tapPush(2002, "n1");
        assertEquals(SplashActivity.class.getName(), started());
        // Only the splash is started; the pushed article screen is not queued after it.
        assertNull(nextStarted());
    }
}
