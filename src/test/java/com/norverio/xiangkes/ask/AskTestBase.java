package com.norverio.xiangkes.ask;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.RequestQueue;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.main.ask.askbase.AskFragment;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Map;

/** The question tests' base: waits for a screen the app starts. */
public abstract class AskTestBase extends AppTestBase {

    /**
     * Volley holds back a cacheable request while one for the same URL is in flight, until the
     * first is delivered on the main looper; a delivery that an earlier test left on its looper
     * never comes, and would hold back this URL (e.g. the question feed) for good. Releases them.
     */
    @Before
    public void releaseHeldRequests() throws Exception {
        XKNetwork network = XKNetwork.getInstance();
        if (network == null) {
            return;
        }
        Field queueField = XKNetwork.class.getDeclaredField("mRequestQueue");
        queueField.setAccessible(true);
        RequestQueue queue = (RequestQueue) queueField.get(network);
        Field waitingField = RequestQueue.class.getDeclaredField("mWaitingRequests");
        waitingField.setAccessible(true);
        Map<?, ?> waiting = (Map<?, ?>) waitingField.get(queue);
        synchronized (waiting) {
            waiting.clear();
        }
    }

    /** Waits until the app starts that activity, skipping other starts, and returns its intent. */
    protected static Intent started(Class<?> cls) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Scrolls the list from its top, a bit at a time, to the view showing that text; null if none does. */
    protected static View scrollTo(RecyclerView list, String text) {
        list.scrollToPosition(0);
        idle(10);
        for (int i = 0; i < 40; i++) {
            View found = AskViews.withText(list, text);
            if (found != null) {
                return found;
            }
            list.scrollBy(0, 100);
            idle(10);
        }
        return null;
    }


    /** Opens the main screen on the question tab and returns that tab's view once its feed shows. */
    protected static View openAskTab() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.view_pager_main)).setCurrentItem(1);
        View tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AskFragment) {
                tab = fragment.getView();
            }
        }
        final RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_view_list_ask);
        waitFor(() -> list.getAdapter() != null);
        return tab;
    }
}
