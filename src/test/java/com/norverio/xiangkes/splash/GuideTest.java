package com.norverio.xiangkes.splash;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuideTest extends AppTestBase {

    /** The server's config with the ad screen switched on. */
    private static void enableGuideOnServer() throws Exception {
        String config = new String(Files.readAllBytes(Paths.get("stubs/server/files/json/app/global.json")),
                StandardCharsets.UTF_8).replace("\"guideenable\": false", "\"guideenable\": true");
        sServer.withStore(store -> {
            store.putFile("json/app/global.json", config.getBytes(StandardCharsets.UTF_8));
            return null;
        });
    }

    @Test
    public void adScreenShowsTheDownloadedPagesCountsDownOrIsSkipped() throws Exception {
        enableGuideOnServer();
        // The downloads are checked for in XKUrl.GUIDE_IMAGE, so storage is reported mounted
        // first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn("13800000001", "123456");
        // the first start: welcome screen, and the config service fetches the config and pictures
        open(SplashActivity.class, new Intent());
        // Services are not run by themselves here. The test builds the one the splash asked for
        // from its intent and runs startCommand (flags 0, startId 1).
        Intent serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(GlobalConfigService.class, serviceIntent).create().startCommand(0, 1);
        final File guideDir = new File(XKUrl.GUIDE_IMAGE);
        waitFor(() -> new File(guideDir, "guide1.png").exists() && new File(guideDir, "guide2.png").exists());
        idle(1000);
        // Clears the queue of started activities, so the checks below see only what the later
        // start opens.
        while (nextStarted() != null) {
            // the welcome screen
        }

        // a later start opens the ad screen; it counts down and opens the main screen once
        open(SplashActivity.class, new Intent());
        idle(1000);
        Intent guideIntent = nextStarted();
        final GuideActivity guide;
        // The countdown thread sleeps on the simulated clock; holding the clock while the screen
        // opens keeps the countdown from running out before the screen is up.
        synchronized (ShadowPausedSystemClock.class) {
            guide = open(GuideActivity.class, guideIntent);
        }
        // Two downloaded pictures, two pages.
        assertEquals(2, ((ViewPager) guide.findViewById(R.id.view_pager_guide)).getAdapter().getCount());
        waitFor(() -> guide.isFinishing());
        // The timer shows 1 when it ends and the main screen opens.
        assertEquals("1 跳过", ((TextView) guide.findViewById(R.id.text_view_timer)).getText().toString());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The main screen is started once only.
        assertNull(nextStarted());

        // skipping opens the main screen at once, and only once
        final GuideActivity skipped;
        // The tap happens under the same lock, so the countdown cannot finish before the skip.
        synchronized (ShadowPausedSystemClock.class) {
            skipped = open(GuideActivity.class, guideIntent);
            skipped.findViewById(R.id.text_view_timer).performClick();
        }
        assertTrue(skipped.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Idle, a real sleep and idle again give the countdown thread time past its full run. A
        // second main-screen start from it would show up here.
        idle(4000);
        Thread.sleep(100);
        idle(4000);
        assertNull(nextStarted());
    }
}
