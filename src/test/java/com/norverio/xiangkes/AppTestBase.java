package com.norverio.xiangkes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norverio.xiangkes.account.login.LoginActivity;

import com.alipay.sdk.app.PayTask;
import com.android.volley.RequestQueue;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import server.XKServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, started in the test's JVM.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected static XKServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = XKServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    /**
     * Runs what the test left on the main looper, such as ButterKnife's click re-enabling, and
     * lets in the network replies still on their way, then drops those that don't come: the
     * request queue outlives the test's Application, and a late reply would reach the next test
     * (e.g. store a signed-in user).
     * Volley also holds back a cacheable request while one for the same URL is in flight, until
     * the first is delivered; those held for a dropped reply are released.
     */
    @After
    public void finishMainLooper() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field queueField = XKNetwork.class.getDeclaredField("mRequestQueue");
        queueField.setAccessible(true);
        RequestQueue queue = (RequestQueue) queueField.get(XKNetwork.getInstance());
        // the replies on their way are first let in, for a while
        Field currentField = RequestQueue.class.getDeclaredField("mCurrentRequests");
        currentField.setAccessible(true);
        Set<?> current = (Set<?>) currentField.get(queue);
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (current) {
                if (current.isEmpty()) {
                    break;
                }
            }
            Thread.sleep(10);
        }
        queue.cancelAll(request -> true);
        Field waitingField = RequestQueue.class.getDeclaredField("mWaitingRequests");
        waitingField.setAccessible(true);
        Map<?, ?> waiting = (Map<?, ?>) waitingField.get(queue);
        synchronized (waiting) {
            waiting.clear();
        }
    }

    /**
     * The bus outlives the test's Application too: screens left open, such as a main screen's
     * profile tab, would otherwise answer the next test's events with their own user's requests.
     */
    @After
    public void dropEventBusSubscribers() throws Exception {
        Field defaultField = EventBus.class.getDeclaredField("defaultInstance");
        defaultField.setAccessible(true);
        defaultField.set(null, null);
    }

    /** The answers a test set on the billing stand-ins, and WeChat's being installed, end with it. */
    @After
    public void clearBillingAnswers() {
        PayTask.setNextResultForTest(null);
        WXAPIFactory.setNextPayResultForTest(null);
        WXAPIFactory.setWXAppInstalledForTest(false);
    }

    /**
     * Signs in through the login screen, as a user would, and drops the main screen it starts.
     * Seed users: 13800000001 / 123456 (ordinary), 13800000002 / 123456 (resource),
     * 13800000003 / 111111 (company).
     */
    protected static void signIn(String phone, String password) throws Exception {
        final LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edit_text_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_text_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        waitFor(() -> login.isFinishing());
        while (nextStarted() != null) {
            // the main screen login opens
        }
    }

    /** Opens an activity as the system would for the intent, through its whole start. */
    protected static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the next activity the app asked to start. */
    @SuppressWarnings("unchecked")
    protected static Activity followNext() throws ClassNotFoundException {
        Intent intent = nextStarted();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /**
     * A finger's tap on the middle of the view, where it shows in its window: scrolled into view
     * first, as a user would. Fails if the view has no size, isn't shown, or lies off its window.
     */
    protected static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || x >= root.getWidth() || y >= root.getHeight() || x < 0 || y < 0) {
            throw new AssertionError("can't be tapped: " + view + " " + view.getWidth() + "x" + view.getHeight()
                    + " at " + at[0] + "," + at[1] + " in " + root.getWidth() + "x" + root.getHeight());
        }
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of all shown TextViews under the view (none for null), in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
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

    /** Runs the main looper for the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the network threads answer, running the main looper, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in time");
    }
}
