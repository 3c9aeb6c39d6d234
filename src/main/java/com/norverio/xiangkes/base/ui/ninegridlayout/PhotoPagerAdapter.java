/*
 * Supplies a PhotoFragment for each info entry to the gallery's ViewPager.
 */
package com.norverio.xiangkes.base.ui.ninegridlayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PhotoPagerAdapter extends FragmentPagerAdapter {

    private List<PhotoImageViewInfo> mPhotoImageViewInfoList;

    public PhotoPagerAdapter(FragmentManager fm, List<PhotoImageViewInfo> photoImageViewInfoList) {
        super(fm);
        // Keeps the caller's list itself, not a copy.
        mPhotoImageViewInfoList = photoImageViewInfoList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
        return PhotoFragment.newInstance(mPhotoImageViewInfoList.get(position));
    }

    @Override
    public int getCount() {
        return mPhotoImageViewInfoList.size();
    }
}
