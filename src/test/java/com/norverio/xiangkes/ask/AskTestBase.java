package com.norverio.xiangkes.ask;

import android.content.Intent;

import com.norverio.xiangkes.AppTestBase;

/** The question tests' base: waits for a screen the app starts. */
public abstract class AskTestBase extends AppTestBase {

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
}
