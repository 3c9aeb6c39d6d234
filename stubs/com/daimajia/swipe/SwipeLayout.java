// Stand-in for daimajia's SwipeLayout: a FrameLayout whose last child (the surface) slides left to
// uncover the child beneath it (the bottom view, laid out at the right edge).
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    private static final int ANIMATION_DURATION = 200;

    public enum Status {
        Middle,
        Open,
        Close
    }

    /**
     * This stub's listener has three callbacks; the library's SwipeListener also has onStartClose,
     * onUpdate and onHandRelease, so no close start, drag progress or release is reported here.
     */
    public interface SwipeListener {
        /**
         * The surface has left its closed place.
         */
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final int mTouchSlop;
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private boolean mClickToClose;
    /**
     * Horizontal offset of the surface: 0 when closed, minus the bottom view's width when open.
     */
    private int mOffset;
    private Status mLastStatus = Status.Close;
    private ValueAnimator mAnimator;

    private float mDownX;
    private float mDownY;
    private int mDownOffset;
    private boolean mDragging;
    private boolean mMovedBeyondSlop;
    private boolean mTapClosing;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * When set, a tap on an open layout closes it (after any click listener has run).
     */
    public void setClickToClose(boolean clickToClose) {
        mClickToClose = clickToClose;
    }

    public Status getOpenStatus() {
        int distance = getDragDistance();
        if (mOffset == 0) {
            return Status.Close;
        }
        return mOffset == -distance ? Status.Open : Status.Middle;
    }

    public void addSwipeListener(SwipeListener listener) {
        if (!mSwipeListeners.contains(listener)) {
            mSwipeListeners.add(listener);
        }
    }

    public void open() {
        animateTo(-getDragDistance());
    }

    public void close() {
        close(true);
    }

    /**
     * @param smooth false closes at once, without animation
     */
    public void close(boolean smooth) {
        if (smooth) {
            animateTo(0);
        } else {
            cancelAnimation();
            setOffset(0);
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mClickToClose && getOpenStatus() != Status.Close) {
            close();
        }
        return handled;
    }

    //---------------------------------------------------------------------------------------------

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        // Each child below the surface stays fixed at the right edge while the surface slides over
        // it, like the library's LayDown show mode; the library's default PullOut mode moves the
        // bottom view along with the surface.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int childLeft = width - getPaddingRight() - child.getMeasuredWidth();
            child.layout(childLeft, child.getTop(), childLeft + child.getMeasuredWidth(), child.getBottom());
        }
        mOffset = Math.max(-getDragDistance(), Math.min(0, mOffset));
        View surface = getSurfaceView();
        if (surface != null && mOffset != 0) {
            surface.offsetLeftAndRight(mOffset);
        }
    }

    private void setOffset(int offset) {
        int clamped = Math.max(-getDragDistance(), Math.min(0, offset));
        View surface = getSurfaceView();
        if (surface != null && clamped != mOffset) {
            surface.offsetLeftAndRight(clamped - mOffset);
            invalidate();
        }
        mOffset = clamped;
        dispatchStatus();
    }

    private void dispatchStatus() {
        Status status = getOpenStatus();
        if (status == mLastStatus) {
            return;
        }
        Status previous = mLastStatus;
        mLastStatus = status;
        for (SwipeListener listener : new ArrayList<>(mSwipeListeners)) {
            if (previous == Status.Close) {
                listener.onStartOpen(this);
            }
            if (status == Status.Open) {
                listener.onOpen(this);
            } else if (status == Status.Close) {
                listener.onClose(this);
            }
        }
    }

    private void animateTo(int target) {
        cancelAnimation();
        if (target == mOffset) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        final int end = target;
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setOffset(end);
            }
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    //---------------------------------------------------------------------------------------------

    private boolean isOnSurface(float x) {
        View surface = getSurfaceView();
        return surface != null && x >= surface.getLeft() && x < surface.getRight();
    }

    /**
     * A mostly horizontal move past the touch slop, in a direction the surface can still go.
     */
    private boolean shouldStartDrag(MotionEvent event) {
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy) || getDragDistance() == 0) {
            return false;
        }
        return (dx < 0 && mOffset > -getDragDistance()) || (dx > 0 && mOffset < 0);
    }

    private void startDrag(MotionEvent event) {
        mDragging = true;
        cancelAnimation();
        mDownX = event.getX();
        mDownOffset = mOffset;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void settle() {
        mDragging = false;
        // The release is settled by position alone, with no fling velocity: with a 200 px bottom
        // view, an offset of -120 passes -100 and opens, while -80 closes. The library's layout
        // also weighs release velocity and uses separate open thresholds depending on whether the
        // row was open or closed.
        animateTo(mOffset < -getDragDistance() / 2 ? -getDragDistance() : 0);
    }

    private void recordDown(MotionEvent event) {
        mDownX = event.getX();
        mDownY = event.getY();
        mDownOffset = mOffset;
        mDragging = false;
        mMovedBeyondSlop = false;
        mTapClosing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recordDown(event);
                // With click-to-close, a tap on the open surface is this layout's, not the child's.
                mTapClosing = mClickToClose && getOpenStatus() != Status.Close && isOnSurface(event.getX());
                return mTapClosing;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && shouldStartDrag(event)) {
                    startDrag(event);
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return false;
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mTapClosing) {
                    recordDown(event);
                }
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mMovedBeyondSlop = true;
                }
                if (!mDragging && shouldStartDrag(event)) {
                    startDrag(event);
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    setOffset(mDownOffset + (int) (event.getX() - mDownX));
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    settle();
                    return true;
                }
                boolean tap = !mMovedBeyondSlop;
                boolean handled = super.onTouchEvent(event);
                // A clickable layout closes through performClick; others close here.
                if (tap && !isClickable() && mClickToClose && getOpenStatus() != Status.Close) {
                    close();
                }
                return handled || tap;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle();
                }
                super.onTouchEvent(event);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
