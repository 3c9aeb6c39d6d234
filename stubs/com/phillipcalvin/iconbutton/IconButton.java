// Stand-in for the IconButton library (com.phillipcalvin.iconbutton): a Button that keeps its left
// icon next to its text, the two centred together.
package com.phillipcalvin.iconbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class IconButton extends Button {
    private static final int ICON_GRAVITY = Gravity.CENTER_VERTICAL | Gravity.LEFT;

    public IconButton(Context context) {
        super(context);
    }

    /**
     * The iconSize and iconPadding attributes, which the library reads, are ignored here.
     */
    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a left icon the content is laid out from the left and shifted to the centre when drawn.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getCompoundDrawables()[0] != null && getGravity() != ICON_GRAVITY) {
            setGravity(ICON_GRAVITY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable icon = getCompoundDrawables()[0];
        if (icon != null && getGravity() == ICON_GRAVITY) {
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = icon.getBounds().width() + getCompoundDrawablePadding() + textWidth;
            float shift = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
            if (shift > 0) {
                canvas.save();
                canvas.translate(shift, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
