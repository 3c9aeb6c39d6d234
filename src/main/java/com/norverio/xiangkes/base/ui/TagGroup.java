package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norverio.xiangkes.base.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out left to right, wrapping onto new lines. Every child is a tag, so getChildCount()
 * is the number of tags.
 * <p>
 * In the normal state a tap reports the tag to the {@link OnTagClickListener}. In append mode
 * (editing) tags put into the edit status by {@link #setAllTagStatus(boolean)} show a delete mark,
 * and a tap removes the tag and reports it through {@link OnTagChangeListener#onDelete}, as long
 * as deleting is allowed ({@link #setDelete(boolean)}).
 */
public class TagGroup extends ViewGroup {

    private static final int COLOR_TEXT_NORMAL = 0xFF666666;
    private static final int COLOR_BORDER_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_TEXT_EDIT = 0xFFF05A4A;
    private static final int COLOR_BORDER_EDIT = 0xFFF05A4A;

    private int mHorizontalSpacing;
    private int mVerticalSpacing;

    private boolean mAppendMode = false;
    /**
     * Deleting needs both this and append mode; see canDelete.
     */
    private boolean mDelete = true;

    private OnTagClickListener mOnTagClickListener;
    private OnTagChangeListener mOnTagChangeListener;

    public TagGroup(Context context) {
        super(context);
        init();
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mHorizontalSpacing = UiUtils.dpToPx(8, getContext());
        mVerticalSpacing = UiUtils.dpToPx(8, getContext());
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setOnTagChangeListener(OnTagChangeListener onTagChangeListener) {
        mOnTagChangeListener = onTagChangeListener;
    }

    /**
     * Replaces all tags with the given ones, in the normal status. Null or empty entries are skipped.
     */
    public void setTags(List<String> tagList) {
        // A null list counts as empty, so it removes every tag.
        setTags(tagList == null ? new String[0] : tagList.toArray(new String[tagList.size()]));
    }

    public void setTags(String... tags) {
        // Old tags are removed before the null check, so setTags(null) also clears the group.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            if (tag != null && tag.length() > 0) {
                addView(new TagView(getContext(), tag));
            }
        }
    }

    /**
     * The texts of all tags, in display order.
     */
    public String[] getTags() {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) {
                tags.add(((TagView) child).getText().toString());
            }
        }
        return tags.toArray(new String[tags.size()]);
    }

    /**
     * Adds a tag at the end and reports it through onAppend. A tag was added, so deleting is allowed
     * again; the caller may switch it off afterwards.
     */
    public void appendTag(CharSequence tag) {
        if (tag == null || tag.length() == 0) {
            return;
        }
        TagView tagView = new TagView(getContext(), tag.toString());
        addView(tagView);
        // Appending always allows deleting again, even after setDelete(false).
        mDelete = true;
        if (mOnTagChangeListener != null) {
            mOnTagChangeListener.onAppend(this, tagView.getText().toString());
        }
    }

    /**
     * Append mode is the editing state in which tapping a tag deletes it instead of reporting a
     * click. Entering it allows deleting again.
     */
    public void setAppendMode(boolean appendMode) {
        mAppendMode = appendMode;
        if (appendMode) {
            mDelete = true;
        }
        // Only invalidates the tags, which is enough because whether a delete mark is drawn
        // depends on canDelete at draw time.
        refreshTags();
    }

    /**
     * Puts every tag into the edit status (with the delete mark) or back to normal.
     */
    public void setAllTagStatus(boolean isEdit) {
        // This does not check append mode. A tag in edit status shows its mark and can be deleted
        // only while canDelete() is also true.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) {
                ((TagView) child).setEditStatus(isEdit);
            }
        }
    }

    /**
     * Allows or forbids deleting tags by tapping them in append mode. While forbidden the delete
     * marks are hidden.
     */
    public void setDelete(boolean delete) {
        mDelete = delete;
        refreshTags();
    }

    private boolean canDelete() {
        return mAppendMode && mDelete;
    }

    private void refreshTags() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    private void onTagViewClick(TagView tagView) {
        String tag = tagView.getText().toString();
        // In append mode a tap never reaches the click listener, even when deleting is off or the
        // tag is not in edit status.
        if (mAppendMode) {
            if (canDelete() && tagView.isEditStatus()) {
                // The text is read before removing, and the view is removed before onDelete, so
                // the listener sees a group without the tag.
                removeView(tagView);
                if (mOnTagChangeListener != null) {
                    mOnTagChangeListener.onDelete(this, tag);
                }
            }
        } else if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Without a width limit everything goes on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int widestLine = 0;
        int totalHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The first tag on a line never wraps, so a tag wider than the line takes a line of
            // its own instead of leaving an empty line above it.
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + childWidth > maxLineWidth) {
                // Wraps to a new line.
                widestLine = Math.max(widestLine, lineWidth);
                totalHeight += lineHeight + mVerticalSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last line is never closed inside the loop, so it is added here. With no visible tags
        // the height is padding only.
        widestLine = Math.max(widestLine, lineWidth);
        totalHeight += lineHeight;

        // An exact width is kept as given. Otherwise the widest line plus padding is used, and
        // resolveSize caps it to an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : getPaddingLeft() + widestLine + getPaddingRight();
        int height = getPaddingTop() + totalHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Local coordinates: r - l is the group's own width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // This wrap test must match onMeasure, or the lines laid out will differ from the
            // measured height. Here x already includes the spacing after the previous tag, so the
            // condition is the same as lineWidth + spacing + childWidth > max.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * One tag: text in a rounded border. In the edit status the colours change and, while
     * deleting is allowed, a round delete mark sits at the top right corner.
     */
    private class TagView extends TextView {
        private boolean mEditStatus = false;
        private final GradientDrawable mBackground;
        private final Paint mMarkPaint;
        private final int mMarkRadius;

        TagView(Context context, String text) {
            super(context);
            setText(text);
            setSingleLine(true);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int horizontalPadding = UiUtils.dpToPx(12, context);
            int verticalPadding = UiUtils.dpToPx(5, context);
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            mBackground = new GradientDrawable();
            mBackground.setShape(GradientDrawable.RECTANGLE);
            mBackground.setCornerRadius(UiUtils.dpToPx(13, context));
            setBackgroundDrawable(mBackground);

            mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mMarkRadius = UiUtils.dpToPx(6, context);

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are decided by the group, which knows the mode and whether deleting is
                    // allowed.
                    onTagViewClick(TagView.this);
                }
            });
            applyStatus();
        }

        boolean isEditStatus() {
            return mEditStatus;
        }

        void setEditStatus(boolean editStatus) {
            mEditStatus = editStatus;
            applyStatus();
        }

        private void applyStatus() {
            // At least 1px, so the border stays visible if the conversion gives 0.
            int strokeWidth = Math.max(1, UiUtils.dpToPx(1, getContext()));
            if (mEditStatus) {
                setTextColor(COLOR_TEXT_EDIT);
                mBackground.setStroke(strokeWidth, COLOR_BORDER_EDIT);
            } else {
                setTextColor(COLOR_TEXT_NORMAL);
                mBackground.setStroke(strokeWidth, COLOR_BORDER_NORMAL);
            }
            mBackground.setColor(0xFFFFFFFF);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The mark needs both the tag's edit status and the group's permission. That is why
            // setDelete and setAppendMode invalidate every tag.
            if (mEditStatus && canDelete()) {
                // A filled circle with a white cross inside the top right corner.
                float cx = getWidth() - mMarkRadius;
                float cy = mMarkRadius;
                mMarkPaint.setStyle(Paint.Style.FILL);
                // The colour is set again on every draw because the cross below switches the
                // shared paint to white.
                mMarkPaint.setColor(COLOR_BORDER_EDIT);
                canvas.drawCircle(cx, cy, mMarkRadius, mMarkPaint);
                mMarkPaint.setColor(0xFFFFFFFF);
                mMarkPaint.setStrokeWidth(Math.max(1, UiUtils.dpToPx(1.5f, getContext())));
                // Each arm reaches 0.45 of the radius from the centre, about 2.7dp for a 6dp
                // radius.
                float arm = mMarkRadius * 0.45f;
                canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, mMarkPaint);
                canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, mMarkPaint);
            }
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public interface OnTagChangeListener {
        /**
         * Called after a tag was added with appendTag.
         */
        void onAppend(TagGroup tagGroup, String tag);

        /**
         * Called after a tag was removed by a tap in append mode; the group no longer holds it.
         */
        void onDelete(TagGroup tagGroup, String tag);
    }
}
