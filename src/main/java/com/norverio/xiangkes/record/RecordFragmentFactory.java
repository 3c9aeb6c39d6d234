/*
 * Maps a tab position to its record fragment: 0 gives a TelephoneRecordFragment, 1 gives a
 * MessageRecordFragment, and any other value returns null.
 */
package com.norverio.xiangkes.record;

import android.support.v4.app.Fragment;

public class RecordFragmentFactory {
    private static final int TELEPHONE = 0;
    private static final int MESSAGE = 1;

    public static Fragment createFragment(int item) {
        RecordBaseFragment recordFragment = null;
        switch (item) {
            case TELEPHONE:
                recordFragment =  new TelephoneRecordFragment();
                break;
            case MESSAGE:
                recordFragment = new MessageRecordFragment();
                break;
        }
        return recordFragment;
    }
}
