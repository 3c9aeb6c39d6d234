package com.norverio.xiangkes.base.ui.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.norverio.xiangkes.base.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: the items of a {@link WheelAdapter} roll past a centre band and the item
 * in the band is the current one. Dragging moves the items with the finger, a fling keeps them
 * rolling, and when the wheel stops it settles on the nearest item. Tapping an item above or
 * below the band rolls it into the band.
 * <p>
 * Listeners: {@link OnWheelChangedListener#onChanged} for every change of the current item (also
 * for each item passing the band while rolling), {@link OnWheelScrollListener} when rolling starts
 * and when it has settled.
 */
public class WheelView extends View {

    /**
     * The wheel is five items tall, 5 × 40 dp = 200 dp plus padding, and the current item sits in
     * the middle one.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int TEXT_SIZE_SP = 18;
    private static final int SCROLL_DURATION = 400;
    /**
     * About 60 frames per second for the animated moves.
     */
    private static final int FRAME_DELAY = 16;

    private static final int COLOR_CURRENT_TEXT = 0xFF333333;
    private static final int COLOR_OTHER_TEXT = 0xFF999999;
    private static final int COLOR_CENTER_LINE = 0xFFDDDDDD;

    private WheelAdapter mAdapter;
    private int mCurrentItem = 0;
    private boolean mCyclic = false;

    /**
     * Item height in px. Every offset and step is measured in it.
     */
    private int mItemHeight;
    /**
     * How far the items are moved from their resting place, px; positive moves them down, which
     * brings earlier items towards the band. Always less than one item while the wheel is
     * settled or between steps.
     */
    private int mScrollingOffset = 0;

    /**
     * Set from scroll start until finish, so each listener gets exactly one onScrollingStarted and
     * one onScrollingFinished per roll.
     */
    private boolean mIsScrollingPerformed = false;
    /**
     * True while the scroller runs the settling move.
     */
    private boolean mJustifying = false;
    private Scroller mScroller;
    /**
     * Scroller position already applied. Each frame applies only the change since the last one.
     */
    private int mLastScrollY;
    /**
     * Runs the animation frames; unlike View.post it also works before the view is attached.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GestureDetector mGestureDetector;

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    private Paint mTextPaint;
    private Paint mLinePaint;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mItemHeight = UiUtils.dpToPx(ITEM_HEIGHT_DP, getContext());
        mScroller = new Scroller(getContext());
        mGestureDetector = new GestureDetector(getContext(), mGestureListener);
        mGestureDetector.setIsLongpressEnabled(false);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
        mLinePaint = new Paint();
        mLinePaint.setColor(COLOR_CENTER_LINE);
        mLinePaint.setStrokeWidth(Math.max(1, UiUtils.dpToPx(1, getContext())));
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Sets the items. A current item beyond the new count is moved to the last item without
     * telling the listeners; callers set the wanted item right after.
     */
    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            // An empty adapter leaves the current item at 0.
            mCurrentItem = Math.max(0, count - 1);
        }
        mScrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    /**
     * A cyclic wheel follows the last item with the first one again.
     */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /**
     * Interpolator of the animated moves (settling and setCurrentItem(index, true)); flings keep
     * their own deceleration.
     */
    public void setInterpolator(Interpolator interpolator) {
        // Stopped first, because a running frame would otherwise read the new scroller mid-move.
        stopAnimation();
        mScroller = new Scroller(getContext(), interpolator);
    }

    /**
     * Adding the same listener again has no effect, so a wheel set up more than once does not
     * report twice.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        if (listener != null && !mChangingListeners.contains(listener)) {
            mChangingListeners.add(listener);
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        if (listener != null && !mScrollingListeners.contains(listener)) {
            mScrollingListeners.add(listener);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Selects the item at index. Out of range indexes wrap round on a cyclic wheel and are ignored
     * otherwise. Without animation the change is immediate and reported through onChanged only;
     * with animation the wheel rolls there, reporting scroll start and finish as well.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            index = wrap(index, count);
        }
        // A wheel at rest on the item needs nothing. One that is off rest still rolls or snaps to
        // it.
        if (index == mCurrentItem && mScrollingOffset == 0) {
            return;
        }
        if (animated) {
            int itemsToScroll = index - mCurrentItem;
            if (mCyclic) {
                // The shorter way round, e.g. from 23 to 0 of 24 items is one step forward.
                int forward = wrap(itemsToScroll, count);
                // A tie goes forward: from 0 to 12 of 24 items rolls 12 steps forward.
                itemsToScroll = forward <= count / 2 ? forward : forward - count;
            }
            stopAnimation();
            startScrolling();
            // Moving the items up brings later items into the band.
            startAnimation(-itemsToScroll * mItemHeight - mScrollingOffset, false);
        } else {
            // Remembered so that a jump made during a roll still ends it with onScrollingFinished.
            boolean wasScrolling = mIsScrollingPerformed;
            stopAnimation();
            mScrollingOffset = 0;
            if (index != mCurrentItem) {
                changeCurrentItem(index);
            }
            invalidate();
            if (wasScrolling) {
                finishScrolling();
            }
        }
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        // Java's % keeps the sign, so -1 % 24 is -1, which is corrected here to 23.
        int result = index % count;
        return result < 0 ? result + count : result;
    }

    private void changeCurrentItem(int index) {
        int oldValue = mCurrentItem;
        mCurrentItem = index;
        // A copy, because a listener may add listeners while being told.
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, oldValue, index);
        }
    }

    private void startScrolling() {
        if (!mIsScrollingPerformed) {
            mIsScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        mJustifying = false;
        mScrollingOffset = 0;
        invalidate();
        if (mIsScrollingPerformed) {
            mIsScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /**
     * Moves the items by delta px, stepping the current item for every whole item passed. A
     * wheel that is not cyclic stops at its ends, with at most half an item of overshoot that
     * settling takes back.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        mScrollingOffset += delta;
        // Whole items passed; the division truncates towards zero in both directions. With 40 px
        // items, offset 95 gives 2 steps with 15 px left over, and offset -95 gives -2 steps with
        // -15 px left over.
        int steps = mScrollingOffset / mItemHeight;
        int position = mCurrentItem - steps;
        if (mCyclic) {
            position = wrap(position, count);
        } else if (position < 0) {
            // A wheel that is not cyclic steps only as far as its first item. The rest of the move
            // becomes offset, which is then limited to the overshoot.
            steps = mCurrentItem;
            position = 0;
        } else if (position >= count) {
            steps = mCurrentItem - count + 1;
            position = count - 1;
        }
        // What is left after the whole items. It is under one item, except at an end before the
        // overshoot limit is applied.
        int offset = mScrollingOffset - steps * mItemHeight;
        if (!mCyclic) {
            int maxOvershoot = mItemHeight / 2;
            if (position == 0 && offset > maxOvershoot) {
                offset = maxOvershoot;
            } else if (position == count - 1 && offset < -maxOvershoot) {
                offset = -maxOvershoot;
            }
        }
        mScrollingOffset = offset;
        if (position != mCurrentItem) {
            changeCurrentItem(position);
        }
        invalidate();
    }

    /**
     * Rolls the wheel to the nearest item: the next one once more than half of it is in the band,
     * else back to the current one.
     */
    private void justify() {
        if (mScrollingOffset == 0) {
            finishScrolling();
            return;
        }
        int count = getItemsCount();
        // At an end there is no neighbour, so an overshoot always goes back to the current item.
        boolean hasPrevious = mCyclic || mCurrentItem > 0;
        boolean hasNext = mCyclic || mCurrentItem < count - 1;
        int delta;
        if (mScrollingOffset > 0) {
            // With 40 px items, offset 25 rolls 15 px on to the previous item, while offset 15
            // rolls 15 px back.
            delta = (mScrollingOffset > mItemHeight / 2 && hasPrevious)
                    ? mItemHeight - mScrollingOffset : -mScrollingOffset;
        } else {
            delta = (-mScrollingOffset > mItemHeight / 2 && hasNext)
                    ? -mItemHeight - mScrollingOffset : -mScrollingOffset;
        }
        startAnimation(delta, true);
    }

    private void startAnimation(int distance, boolean justifying) {
        mJustifying = justifying;
        // The scroller starts from 0 each time, so the applied position starts from 0 too.
        mLastScrollY = 0;
        mScroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        scheduleFrame();
    }

    private void scheduleFrame() {
        mHandler.removeCallbacks(mAnimationFrame);
        // Delayed rather than posted at once, so each frame comes after time has moved on.
        mHandler.postDelayed(mAnimationFrame, FRAME_DELAY);
    }

    private void stopAnimation() {
        mHandler.removeCallbacks(mAnimationFrame);
        mScroller.forceFinished(true);
        mJustifying = false;
    }

    private final Runnable mAnimationFrame = new Runnable() {
        @Override
        public void run() {
            // Advances the scroller to the current time; returns false once it has reached its
            // end.
            boolean more = mScroller.computeScrollOffset();
            int currY = mScroller.getCurrY();
            int delta = currY - mLastScrollY;
            mLastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (more && !mScroller.isFinished()) {
                scheduleFrame();
            } else if (mJustifying) {
                finishScrolling();
            } else {
                // A fling or an animated move has ended; settle on an item.
                justify();
            }
        }
    };

    private final GestureDetector.SimpleOnGestureListener mGestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Stopping here leaves the wheel in the scrolling state. The release then
                    // settles it and reports the finish.
                    if (mIsScrollingPerformed) {
                        // Catching a rolling wheel stops it where it is.
                        stopAnimation();
                    }
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    startScrolling();
                    // distanceY is the previous position minus the new one, so it is negated: a
                    // finger moving down moves the items down. Fractions of a pixel are dropped.
                    doScroll((int) -distanceY);
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    startScrolling();
                    int count = getItemsCount();
                    // Fling limits are the distances to the last item (up) and the first item
                    // (down), less the current offset. For example, 10 items, current 3, at rest,
                    // 40 px items gives -240 to 120. A cyclic wheel is in effect unbounded.
                    int minY = mCyclic ? -Integer.MAX_VALUE / 2 : -(count - 1 - mCurrentItem) * mItemHeight - mScrollingOffset;
                    int maxY = mCyclic ? Integer.MAX_VALUE / 2 : mCurrentItem * mItemHeight - mScrollingOffset;
                    mLastScrollY = 0;
                    mJustifying = false;
                    // A positive velocityY is a downward fling, matching a positive offset.
                    mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, minY, maxY);
                    scheduleFrame();
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Rows away from the band, e.g. a tap one row above selects the previous item.
                    int rows = Math.round((e.getY() - getHeight() / 2f - mScrollingOffset) / mItemHeight);
                    // A tap on the band itself, or on an empty wheel, does nothing.
                    if (rows != 0 && getItemsCount() > 0) {
                        int target = mCurrentItem + rows;
                        if (mCyclic || (target >= 0 && target < getItemsCount())) {
                            // On a cyclic wheel, setCurrentItem wraps a target past either end.
                            setCurrentItem(target, true);
                            return true;
                        }
                    }
                    return false;
                }
            };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel leaves events to the default handling.
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // The parent (a scroll view or the popup) must not take the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        // Release or cancel ends the drag, and the parent may intercept again.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Without a fling or a tap move under way the wheel settles right away.
            if (!handled || action == MotionEvent.ACTION_CANCEL) {
                // Only when no scroller move is running, so a fling or a tap move is not cut
                // short.
                if (mScroller.isFinished()) {
                    justify();
                }
            }
        }
        // All events are consumed, so the gesture detector receives the rest of the gesture.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        // A roll cut off by detaching is finished here, so listeners still get onScrollingFinished
        // and the offset returns to rest.
        if (mIsScrollingPerformed || mScrollingOffset != 0) {
            finishScrolling();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = mAdapter == null ? -1 : mAdapter.getMaximumLength();
        if (maxLength <= 0) {
            // With no adapter, or no text, there is room for four characters.
            maxLength = 4;
        }
        // The width of a digit times the text length plus two, leaving one spare digit on each
        // side. For example, 4 characters give 6 digit widths.
        int textWidth = (int) Math.ceil(mTextPaint.measureText("0") * (maxLength + 2));
        int width = getPaddingLeft() + getPaddingRight() + textWidth;
        int height = getPaddingTop() + getPaddingBottom() + VISIBLE_ITEMS * mItemHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerX = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        // The band that holds the current item.
        float bandTop = centerY - mItemHeight / 2f;
        float bandBottom = centerY + mItemHeight / 2f;
        // The band lines are drawn even when there are no items.
        canvas.drawLine(0, bandTop, width, bandTop, mLinePaint);
        canvas.drawLine(0, bandBottom, width, bandBottom, mLinePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // One item more on each side than fits, for the parts rolling in and out.
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting the midpoint of ascent and descent centres the text
        // on itemCenterY.
        float textCenter = (fm.ascent + fm.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = wrap(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = mAdapter.getItem(index);
            // Items the adapter returns null for are left blank.
            if (text == null) {
                continue;
            }
            // With 40 px items and offset 10, the item above the current one is drawn 30 px above
            // the centre.
            float itemCenterY = centerY + i * mItemHeight + mScrollingOffset;
            float distance = Math.abs(itemCenterY - centerY) / mItemHeight;
            if (distance < 0.5f) {
                // setColor also sets alpha, here to full, which undoes the fade left by earlier
                // items.
                mTextPaint.setColor(COLOR_CURRENT_TEXT);
            } else {
                mTextPaint.setColor(COLOR_OTHER_TEXT);
                // Items fade towards the edges.
                float fade = Math.max(0.2f, 1f - (distance - 0.5f) / half);
                // Two items from the centre with half = 3 gives 1 - 1.5 / 3 = 0.5, alpha 127. The
                // fade never goes below 0.2.
                mTextPaint.setAlpha((int) (255 * fade));
            }
            canvas.drawText(text, centerX, itemCenterY - textCenter, mTextPaint);
        }
        mTextPaint.setAlpha(255);
    }
}
