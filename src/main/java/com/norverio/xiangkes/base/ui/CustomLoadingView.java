/*
 * Loading indicator that reveals the inflated image's ClipDrawable step by step. Once starAnim
 * runs, the level animates from 0 to 10000 over two seconds and restarts without end. stopAnim
 * cancels the animation.
 */
package com.norverio.xiangkes.base.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class CustomLoadingView extends RelativeLayout {
    private static final long ANIMATION_DURATION = 2000;

    @Bind(R.id.image_view_loading)
    ImageView mImageViewLoading;

    private ClipDrawable mClipDrawable;
    private ObjectAnimator mObjectAnimator;

    public CustomLoadingView(Context context) {
        super(context);
        init();
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_custom_loading, this);
        ButterKnife.bind(this);
        // The image's drawable must be a ClipDrawable, or this cast fails.
        mClipDrawable = (ClipDrawable) mImageViewLoading.getDrawable();
        // Levels run from 0 to 10000, so 5000 shows half the drawable while idle.
        mClipDrawable.setLevel(5000);
        initAnim();
    }

    public void starAnim() {
        mClipDrawable.setLevel(0);
        mObjectAnimator.start();
    }

    private void initAnim() {
        // During init the animator is still null, so this call does nothing then.
        stopAnim();
        // The "level" property is driven through the drawable's setLevel.
        mObjectAnimator = ObjectAnimator.ofInt(mClipDrawable, "level", 0, 10000);
        mObjectAnimator.setDuration(ANIMATION_DURATION);
        mObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    public void stopAnim() {
        if (mObjectAnimator != null)
            mObjectAnimator.cancel();
    }
}
