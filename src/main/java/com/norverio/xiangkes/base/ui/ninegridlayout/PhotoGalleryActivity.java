/*
 * A full-screen pager of images that grows out of a tapped thumbnail and shrinks back into it on
 * exit. onCreate reads the serialized info list and start index from the intent and feeds them to
 * a PhotoPagerAdapter. On a fresh launch, a one-shot pre-draw listener measures the offset and
 * scale between the thumbnail's on-screen rectangle and the laid-out pager, then runs
 * runEnterAnimation. mCurrentIndex follows the selected page. exitActivity, called on back press
 * and by PhotoFragment taps, animates toward the thumbnail of the image currently shown and then
 * finishes with no window transition.
 */
package com.norverio.xiangkes.base.ui.ninegridlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.vendor.indicator.CirclePageIndicator;

import java.util.List;

public class PhotoGalleryActivity extends ActionBarActivity {
    /**
     * Intent extra that must hold a non-empty Serializable List of PhotoImageViewInfo;
     * CURRENT_INDEX holds the starting page and defaults to 0.
     */
    public static final String PIC_INFO = "pic_info";
    public static final String CURRENT_INDEX = "index";
    /**
     * Milliseconds shared by the scale, translation and background fade, so they finish together.
     */
    private static final int ANIM_DURATION = 500;
    private static final TimeInterpolator sDecelerator = new DecelerateInterpolator();

    private RelativeLayout mTopLevelLayout;
    ColorDrawable mBackground;
    /**
     * Pixel offset from the pager's top-left on screen to the thumbnail's top-left; set before
     * each enter or exit animation.
     */
    int mLeftDelta;
    int mTopDelta;
    /**
     * Thumbnail size divided by pager size, per axis; scaling the pager by these from a (0,0)
     * pivot makes it cover exactly the thumbnail.
     */
    float mWidthScale;
    float mHeightScale;

    private ViewPager mViewPager;
    private CirclePageIndicator mPagerIndicator;

    private PhotoPagerAdapter mPhotoPagerAdapter;

    private int mCurrentIndex;

    private List<PhotoImageViewInfo> mPhotoImageViewInfoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actitiy_photo_grallery);

        mTopLevelLayout = (RelativeLayout) findViewById(R.id.topLevelLayout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager_photos);
        mPagerIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        // The list read here must be non-null and non-empty, since size() and get() below
        // dereference it.
        if (getIntent() != null) {
            mPhotoImageViewInfoList = (List<PhotoImageViewInfo>) getIntent().getSerializableExtra(PIC_INFO);
            mCurrentIndex = getIntent().getIntExtra(CURRENT_INDEX, 0);
        }
        mPhotoPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), mPhotoImageViewInfoList);
        mViewPager.setAdapter(mPhotoPagerAdapter);
        mPagerIndicator.setViewPager(mViewPager);
        // A single image hides the page dots.
        if (mPhotoImageViewInfoList.size() == 1) {
            mPagerIndicator.setVisibility(View.INVISIBLE);
        }
        // A limit equal to the page count keeps every PhotoFragment alive, so swiping back never
        // reloads an image.
        mViewPager.setOffscreenPageLimit(mPhotoImageViewInfoList.size());
        // false jumps straight to the tapped image without a scroll animation.
        mViewPager.setCurrentItem(mCurrentIndex, false);
        // Keeps mCurrentIndex on the page being shown, so the exit animation targets that page's
        // thumbnail rather than the one originally tapped.
        mPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Thumbnail geometry is copied into finals for the pre-draw listener. It is compared with
        // getLocationOnScreen, so it is expected in screen coordinates.
        final PhotoImageViewInfo imageViewInfo = mPhotoImageViewInfoList.get(mCurrentIndex);
        final int thumbnailTop = imageViewInfo.getTop();
        final int thumbnailLeft = imageViewInfo.getLeft();
        final int thumbnailWidth = imageViewInfo.getWidth();
        final int thumbnailHeight = imageViewInfo.getHeight();

        // Its alpha is animated by both runEnterAnimation (0 to 255) and runExitAnimation (down to
        // 0).
        mBackground = new ColorDrawable(Color.BLACK);

        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            mTopLevelLayout.setBackgroundDrawable(mBackground);
        } else {
            mTopLevelLayout.setBackground(mBackground);
        }

        // Runs only on first creation; after re-creation, for example on rotation, the pager
        // appears at full size with no enter animation.
        if (savedInstanceState == null) {
            ViewTreeObserver observer = mViewPager.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed at once so the measurement and animation happen on the first frame
                    // only, not on every redraw.
                    mViewPager.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Calculate the image position (new layout has completed)
                    // so the image can grow in from the transformed location

                    int[] screenLocation = new int[2];
                    mViewPager.getLocationOnScreen(screenLocation);
                    // Example: a thumbnail at screen (100, 400) with the pager at (0, 0) gives
                    // deltas (100, 400); a 200 px wide thumbnail over a 1080 px wide pager gives
                    // mWidthScale of about 0.185.
                    mLeftDelta = thumbnailLeft - screenLocation[0];
                    mTopDelta = thumbnailTop - screenLocation[1];

                    // Scale factors to make the large version the same size as the thumbnail
                    mWidthScale = (float) thumbnailWidth / mViewPager.getWidth();
                    mHeightScale = (float) thumbnailHeight / mViewPager.getHeight();
                    runEnterAnimation();

                    // Lets this frame draw, already carrying the shrunken starting transform set
                    // by runEnterAnimation, so the full-size image never flashes.
                    return true;
                }
            });
        }
    }

    /**
     * Places the pager exactly over the thumbnail, then animates it to full size and no offset
     * with a decelerating curve while the black background fades in.
     */
    public void runEnterAnimation() {

        // Set starting values for properties we're going to animate. These
        // values scale and position the full size version down to the thumbnail
        // size/location, from which we'll animate it back up
        mViewPager.setPivotX(0);
        mViewPager.setPivotY(0);
        mViewPager.setScaleX(mWidthScale);
        mViewPager.setScaleY(mHeightScale);
        mViewPager.setTranslationX(mLeftDelta);
        mViewPager.setTranslationY(mTopDelta);

        // Animate scale and translation to go from thumbnail to full size
        mViewPager.animate().setDuration(ANIM_DURATION).scaleX(1).scaleY(1).
                translationX(0).translationY(0).setInterpolator(sDecelerator).start();

        // Fade in the black background
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(mBackground, "alpha", 0, 255);
        bgAnim.setDuration(ANIM_DURATION);
        bgAnim.start();
    }

    /**
     * Recomputes the deltas and scales for the thumbnail of the page now shown, then animates the
     * pager back onto it. endAction runs when the scale and translation animation ends.
     */
    public void runExitAnimation(final Runnable endAction) {

        PhotoImageViewInfo imageViewInfo = mPhotoImageViewInfoList.get(mCurrentIndex);
        int thumbnailTop = imageViewInfo.getTop();
        int thumbnailLeft = imageViewInfo.getLeft();
        int thumbnailWidth = imageViewInfo.getWidth();
        int thumbnailHeight = imageViewInfo.getHeight();

        int[] screenLocation = new int[2];
        mViewPager.getLocationOnScreen(screenLocation);
        mLeftDelta = thumbnailLeft - screenLocation[0];
        mTopDelta = thumbnailTop - screenLocation[1];

        // Scale factors to make the large version the same size as the thumbnail
        mWidthScale = (float) thumbnailWidth / mViewPager.getWidth();
        mHeightScale = (float) thumbnailHeight / mViewPager.getHeight();

        // Animate image back to thumbnail size/location
        ViewPropertyAnimator viewPropertyAnimator = mViewPager.animate()
                .setDuration(ANIM_DURATION)
                .scaleX(mWidthScale)
                .scaleY(mHeightScale)
                .translationX(mLeftDelta)
                .translationY(mTopDelta);
        // withEndAction exists only from API 16, so older devices get the same callback through an
        // animator listener.
        if (Build.VERSION.SDK_INT < 16) {
            viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endAction.run();
                }
            });
        } else {
            viewPropertyAnimator.withEndAction(endAction);
        }
        viewPropertyAnimator.start();
        // Also fades the pager to fully transparent as it shrinks.
        mViewPager.animate().alpha(0);
        // Fade out background
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(mBackground, "alpha", 0);
        bgAnim.setDuration(ANIM_DURATION);
        bgAnim.start();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    @Override
    public void finish() {
        super.finish();
        // Disables the window transition, so the custom exit animation is the only one seen.
        overridePendingTransition(0, 0);
    }

    public void exitActivity() {
        // Hides the page dots so they do not float over the shrinking image.
        mPagerIndicator.setVisibility(View.INVISIBLE);
        runExitAnimation(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
