package com.norverio.xiangkes.base.ui.linkbuilder;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView whose links (ClickableSpans in its text) can be tapped while every other touch goes on
 * to the parent, so a list row holding the text still gets its clicks and long presses. A
 * LinkMovementMethod would take all touches instead.
 */
public class LinkConsumableTextView extends TextView {

    private ClickableSpan mPressedSpan;

    public LinkConsumableTextView(Context context) {
        super(context);
    }

    public LinkConsumableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedSpan = findSpanAt(event.getX(), event.getY());
                if (mPressedSpan != null) {
                    // Keeping the DOWN makes the following MOVE and UP come here. Touches that
                    // start off a link fall through to the parent.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPressedSpan != null) {
                    // Sliding off the link cancels it.
                    if (findSpanAt(event.getX(), event.getY()) != mPressedSpan) {
                        mPressedSpan = null;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mPressedSpan != null) {
                    ClickableSpan span = mPressedSpan;
                    mPressedSpan = null;
                    // The click fires only if the finger is lifted over the same link it went down
                    // on.
                    if (findSpanAt(event.getX(), event.getY()) == span) {
                        span.onClick(this);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, such as the parent list taking over a scroll, drops the
                // pressed link without a click.
                mPressedSpan = null;
                break;
        }
        // Outside links the view behaves as a plain TextView: without its own listeners it does
        // not consume the touch.
        return super.onTouchEvent(event);
    }

    /**
     * The link under the point (view coordinates), or null.
     */
    private ClickableSpan findSpanAt(float x, float y) {
        if (!(getText() instanceof Spanned) || getLayout() == null) {
            return null;
        }
        Layout layout = getLayout();
        // This turns view coordinates into layout coordinates. Total padding includes compound
        // drawables, and scrolling moves the text.
        int contentX = (int) x - getTotalPaddingLeft() + getScrollX();
        int contentY = (int) y - getTotalPaddingTop() + getScrollY();
        if (contentY < 0 || contentY > layout.getHeight()) {
            return null;
        }
        int line = layout.getLineForVertical(contentY);
        // getOffsetForHorizontal gives the nearest character even past the end of a line, so taps
        // in the blank part of a line are refused here.
        if (contentX < layout.getLineLeft(line) || contentX > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, contentX);
        ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        // With overlapping links, the first one returned wins.
        return spans.length > 0 ? spans[0] : null;
    }
}
