/*
 * Turns a pager index into a new fragment, with 0 giving MyReleaseFragment and 1 giving
 * MyInvolvementFragment, each passed the user id and sex flag.
 */
package com.norverio.xiangkes.main.my.myask;

import android.support.v4.app.Fragment;

public class MyAskFragmentFactory {
    private static final int MYRELEASE = 0;
    private static final int MYINVOLVEMENT = 1;
    public static Fragment createFragment(String userId, int index,boolean mIsMale) {
        // Any index other than 0 or 1 returns null.
        Fragment fragment = null;
        switch (index){
            case MYRELEASE:
                fragment = MyReleaseFragment.newInstance(userId,mIsMale);
                break;
            case MYINVOLVEMENT:
                fragment = MyInvolvementFragment.newInstance(userId,mIsMale);
                break;
        }
        return fragment;
    }
}
