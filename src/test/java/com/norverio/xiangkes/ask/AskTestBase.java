package com.norverio.xiangkes.ask;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.main.ask.askbase.AskFragment;

/** The question tests' base: waits for a screen the app starts. */
public abstract class AskTestBase extends AppTestBase {

    /** Waits until the app starts that activity, skipping other starts, and returns its intent. */
    protected static Intent started(Class<?> cls) throws Exception {
        // The lambda cannot assign a local variable, so the match is passed out through a
        // one-element array.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            // This drains the queue of started intents. Starts that don't match are consumed here
            // and are gone for later calls.
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                // Intents with no explicit component never match.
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
        // Starting from the top makes the result independent of where earlier steps left the list.
        list.scrollToPosition(0);
        idle(10);
        // The list scrolls at most 40 steps of 100 px, that is 4000 px, before it gives up with
        // null.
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
        // Page 1 of the pager is the question tab. Passing false jumps there without smooth
        // scrolling.
        MainActivity main = open(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.view_pager_main)).setCurrentItem(1, false);
        View tab = null;
        // If more than one AskFragment is attached, the last one found is used.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AskFragment) {
                tab = fragment.getView();
            }
        }
        final RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_view_list_ask);
        // The feed counts as shown once the list has an adapter.
        waitFor(() -> list.getAdapter() != null);
        return tab;
    }
}
