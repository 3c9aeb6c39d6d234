package com.norverio.xiangkes.base.ui.ninegridlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to nine image thumbnails loaded from URLs. One image is shown as a single larger
 * square (setOneImageSize), four as two by two, any other count in rows of three. With more images
 * than setMaxShowCount allows, only that many cells are shown and the last one carries "+n" for
 * the rest. Child i is the cell of image i, and a tap on it is reported with its index.
 */
public class NineGridlayout extends ViewGroup {

    /**
     * Upper bound for setMaxShowCount, so the grid never grows past three rows of three.
     */
    private static final int DEFAULT_MAX_SHOW_COUNT = 9;
    private static final int GAP_DP = 4;

    private List<String> mListData = new ArrayList<>();
    private int mMaxShowCount = DEFAULT_MAX_SHOW_COUNT;
    /**
     * Side of the single-image square in dp; 0 means two cells and a gap wide.
     */
    private int mOneImageSizeDp = 0;
    private int mGap;

    private OnNineGridItemClickListener mOnNineGridItemClickListener;

    private Paint mMorePaint;
    private Paint mMoreTextPaint;

    public NineGridlayout(Context context) {
        super(context);
        init();
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGap = UiUtils.dpToPx(GAP_DP, getContext());
        mMorePaint = new Paint();
        // Translucent black laid over the last cell when images are hidden behind "+n".
        mMorePaint.setColor(0x88000000);
        mMoreTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMoreTextPaint.setColor(0xFFFFFFFF);
        mMoreTextPaint.setTextAlign(Paint.Align.CENTER);
        mMoreTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
    }

    public void setOnNineGridItemClickListener(OnNineGridItemClickListener onNineGridItemClickListener) {
        mOnNineGridItemClickListener = onNineGridItemClickListener;
    }

    /**
     * Most cells shown; takes effect at the next setImagesData.
     */
    public void setMaxShowCount(int maxShowCount) {
        mMaxShowCount = Math.max(1, Math.min(maxShowCount, DEFAULT_MAX_SHOW_COUNT));
    }

    /**
     * Side of the square used when there is exactly one image, in dp; limited to the grid's width.
     */
    public void setOneImageSize(int oneImageSizeDp) {
        mOneImageSizeDp = oneImageSizeDp;
        requestLayout();
    }

    /**
     * The image URLs last given to setImagesData, including those beyond the shown cells.
     */
    public List<String> getListData() {
        return mListData;
    }

    public void setImagesData(List<String> imageList) {
        // A copy, so later changes to the caller's list do not alter the grid. Null leaves it
        // empty, with no cells.
        mListData = imageList == null ? new ArrayList<String>() : new ArrayList<>(imageList);
        int showCount = getShowCount();

        // Cells are reused when the grid is bound again, as in a RecyclerView row.
        while (getChildCount() > showCount) {
            // Surplus cells are removed from the end, so child i keeps showing image i.
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < showCount) {
            addView(createImageView(), generateDefaultLayoutParams());
        }
        // Every shown cell is loaded again, because a reused cell may still show an earlier image.
        for (int i = 0; i < showCount; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            Glide.with(getContext())
                    .load(mListData.get(i))
                    .placeholder(R.drawable.ic_defalut_small_img)
                    .centerCrop()
                    .into(imageView);
        }
        requestLayout();
        invalidate();
    }

    private int getShowCount() {
        return Math.min(mListData.size(), mMaxShowCount);
    }

    private ImageView createImageView() {
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(0xFFEEEEEE);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNineGridItemClickListener != null) {
                    // Looked up at tap time, so a reused cell reports its current position. The
                    // "+n" cell reports the last shown index.
                    mOnNineGridItemClickListener.onItemClickListener(NineGridlayout.this, indexOfChild(v));
                }
            }
        });
        return imageView;
    }

    /**
     * One image gives one column, four give two by two, any other count gives three. For example,
     * 5 images fill one row of three and two cells of the next.
     */
    private int getColumnCount(int count) {
        if (count == 1) {
            return 1;
        }
        if (count == 4) {
            return 2;
        }
        return 3;
    }

    private int getCellSize(int contentWidth, int count) {
        // For example, 300 px of content with 12 px gaps gives (300 - 24) / 3 = 92 px cells, and a
        // default single image of 92 * 2 + 12 = 196 px. The size is zero, not negative, when the
        // width is smaller than the gaps.
        int threeColumnCell = Math.max(0, (contentWidth - 2 * mGap) / 3);
        if (count == 1) {
            int size = mOneImageSizeDp > 0 ? UiUtils.dpToPx(mOneImageSizeDp, getContext())
                    : threeColumnCell * 2 + mGap;
            // A configured single-image size larger than the content is cut down to the content
            // width.
            return Math.min(size, contentWidth);
        }
        // Four images use cells of the three-column size too, so all thumbnails match.
        return threeColumnCell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width arrives as 0, which would give zero-sized cells, so the screen
        // width is used instead.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = ScreenTools.instance(getContext()).getScreenWidth();
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        if (count > 0) {
            int cell = getCellSize(contentWidth, count);
            int columns = getColumnCount(count);
            // Rounds up: 5 images in three columns take 2 rows, 7 take 3.
            int rows = (count + columns - 1) / columns;
            height += rows * cell + (rows - 1) * mGap;
            int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            // Without an exact width, the grid shrinks to the columns used, so a single 196 px
            // image does not take the whole row. It is never wider than offered.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = Math.min(width, getPaddingLeft() + getPaddingRight() + columns * cell
                        + (columns - 1) * mGap);
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int columns = getColumnCount(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The side is taken from measurement, so placement always matches onMeasure. All cells
            // share it.
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (cell + mGap);
            int top = getPaddingTop() + (i / columns) * (cell + mGap);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Images without a cell. For example, 12 images in 9 cells gives "+3".
        int hidden = mListData.size() - getChildCount();
        if (hidden > 0 && getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            // Drawn after the children, so the overlay covers the last thumbnail.
            Rect bounds = new Rect(last.getLeft(), last.getTop(), last.getRight(), last.getBottom());
            canvas.drawRect(bounds, mMorePaint);
            Paint.FontMetrics fm = mMoreTextPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their mean puts the text's
            // vertical centre on the cell's centre.
            float baseline = bounds.exactCenterY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText("+" + hidden, bounds.exactCenterX(), baseline, mMoreTextPaint);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Cells are always measured with EXACTLY specs in onMeasure, so these params never size
        // them.
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
