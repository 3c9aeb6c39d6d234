/*
 * Builds a self-contained emoji picker in code. init splits the picture table into pages of up to
 * twenty pictures plus a delete key, hands these ready-made page views to a ViewPager, and adds
 * one dot per page beneath it. Page changes from the pager go to selectDot, which redraws the dots
 * so the current page's dot stands out. Each key gets its click handler when its page is built but
 * reads the listener field only at tap time, so setOnEmojiconIconClickListener may be called
 * before or after the view appears. Picture keys report the text looked up through EmojIconUtils,
 * and the delete key reports onDeleteClicked.
 */
package com.norverio.xiangkes.base.ui.emoj;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji panel shown in place of the soft keyboard: pages of emoji pictures, 3 rows of 7 cells
 * each, the last cell of every page being the delete key, with page dots below. Taps are reported
 * through {@link OnEmojIconClickListener}; the emoji is given as its text, e.g. "[微笑]".
 */
public class EmojIconKeyboard extends LinearLayout {

    /**
     * Together with ROWS this fixes 21 cells per page; index 20 is the delete key, and
     * EMOJ_PER_PAGE is derived from the same product.
     */
    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    /**
     * Cells per page minus the delete key.
     */
    private static final int EMOJ_PER_PAGE = COLUMNS * ROWS - 1;
    /**
     * Height of one key row in dp; it also sets the pager height and, with EMOJ_SIZE_DP, the
     * padding that centres each picture in its key.
     */
    private static final int ROW_HEIGHT_DP = 48;
    private static final int EMOJ_SIZE_DP = 30;

    /**
     * Order matters: an entry's position decides its page and cell and must match the emoj_n
     * numbering. With 50 entries at 20 per page there are three pages, holding 20, 20 and 10
     * pictures.
     */
    private static final int[] EMOJ_RES = {
            R.drawable.emoj_1, R.drawable.emoj_2, R.drawable.emoj_3, R.drawable.emoj_4,
            R.drawable.emoj_5, R.drawable.emoj_6, R.drawable.emoj_7, R.drawable.emoj_8,
            R.drawable.emoj_9, R.drawable.emoj_10, R.drawable.emoj_11, R.drawable.emoj_12,
            R.drawable.emoj_13, R.drawable.emoj_14, R.drawable.emoj_15, R.drawable.emoj_16,
            R.drawable.emoj_17, R.drawable.emoj_18, R.drawable.emoj_19, R.drawable.emoj_20,
            R.drawable.emoj_21, R.drawable.emoj_22, R.drawable.emoj_23, R.drawable.emoj_24,
            R.drawable.emoj_25, R.drawable.emoj_26, R.drawable.emoj_27, R.drawable.emoj_28,
            R.drawable.emoj_29, R.drawable.emoj_30, R.drawable.emoj_31, R.drawable.emoj_32,
            R.drawable.emoj_33, R.drawable.emoj_34, R.drawable.emoj_35, R.drawable.emoj_36,
            R.drawable.emoj_37, R.drawable.emoj_38, R.drawable.emoj_39, R.drawable.emoj_40,
            R.drawable.emoj_41, R.drawable.emoj_42, R.drawable.emoj_43, R.drawable.emoj_44,
            R.drawable.emoj_45, R.drawable.emoj_46, R.drawable.emoj_47, R.drawable.emoj_48,
            R.drawable.emoj_49, R.drawable.emoj_50
    };

    private ViewPager mViewPager;
    private LinearLayout mDotsLayout;
    /**
     * One dot per page, in page order; selectDot indexes it by pager position.
     */
    private final List<View> mDots = new ArrayList<>();
    /**
     * Null until set; both key kinds check it on every tap and do nothing while it is null.
     */
    private OnEmojIconClickListener mOnEmojIconClickListener;

    public EmojIconKeyboard(Context context) {
        super(context);
        init();
    }

    public EmojIconKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnEmojiconIconClickListener(OnEmojIconClickListener onEmojIconClickListener) {
        mOnEmojIconClickListener = onEmojIconClickListener;
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF5F5F5);

        // All pages are built once here and kept; the adapter below only attaches and detaches
        // these same view objects.
        final List<View> pages = new ArrayList<>();
        // Drawable file number n (emoj_n) is entry n - 1; its text comes from EmojIconUtils.
        for (int first = 0; first < EMOJ_RES.length; first += EMOJ_PER_PAGE) {
            // Math.min trims the last page: for first = 40 it passes last = 50, so that page gets
            // ten pictures.
            pages.add(createPage(first, Math.min(first + EMOJ_PER_PAGE, EMOJ_RES.length)));
        }

        mViewPager = new ViewPager(getContext());
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is returned as its own key object, so identity is the match test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same prebuilt view is added again whenever the pager asks for this position.
                // destroyItem must have removed it first, because an Android view can have only
                // one parent.
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A ViewPager does not size itself to its pages, so it gets the height of the rows.
        int pagerHeight = UiUtils.dpToPx(ROW_HEIGHT_DP * ROWS + 8, getContext());
        // The extra 8 dp above covers the page's 4 dp top and bottom padding on top of three 48 dp
        // rows, 152 dp in all.
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pagerHeight));

        mDotsLayout = new LinearLayout(getContext());
        mDotsLayout.setOrientation(HORIZONTAL);
        mDotsLayout.setGravity(Gravity.CENTER);
        int dotsPadding = UiUtils.dpToPx(8, getContext());
        mDotsLayout.setPadding(0, 0, 0, dotsPadding);
        addView(mDotsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int dotSize = UiUtils.dpToPx(6, getContext());
        int dotMargin = UiUtils.dpToPx(4, getContext());
        // Dots are added in page order, so dot i stands for page i.
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotMargin;
            lp.rightMargin = dotMargin;
            mDotsLayout.addView(dot, lp);
            mDots.add(dot);
        }
        // The listener added below reports only later page changes, so the dot for the starting
        // page 0 is lit by hand.
        selectDot(0);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void selectDot(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            // A fresh oval is made for every dot on each call, so no two dots share a drawable.
            // The dot at position gets the first colour, and all others get the second.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? 0xFF888888 : 0xFFD0D0D0);
            mDots.get(i).setBackgroundDrawable(circle);
        }
    }

    /**
     * One page: emojis from index first (inclusive) to last (exclusive) filling the cells row by
     * row, empty cells after them, and the delete key in the last cell.
     */
    private View createPage(int first, int last) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(VERTICAL);
        int padding = UiUtils.dpToPx(4, getContext());
        page.setPadding(padding, padding, padding, padding);
        int rowHeight = UiUtils.dpToPx(ROW_HEIGHT_DP, getContext());
        // cell runs from 0 to 20 across the three rows, so it is both the position within the page
        // and the offset from first.
        int cell = 0;
        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(HORIZONTAL);
            page.addView(rowLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            for (int column = 0; column < COLUMNS; column++, cell++) {
                View cellView;
                // The delete key takes cell 20 on every page, even on the short last one. Cells 0
                // to 19 show picture first + cell while that index stays below last.
                if (cell == COLUMNS * ROWS - 1) {
                    cellView = createDeleteKey();
                } else if (first + cell < last) {
                    cellView = createEmojKey(first + cell);
                } else {
                    // On the last page, cells 10 to 19 get blank views so the delete key still
                    // lands in the bottom-right cell.
                    cellView = new View(getContext());
                }
                // Zero width with weight 1 splits each row's width equally among the seven cells;
                // MATCH_PARENT height fills the fixed row height.
                rowLayout.addView(cellView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
        return page;
    }

    private ImageView createKey() {
        ImageView key = new ImageView(getContext());
        key.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Half the gap between the row height and the picture size, in px, on every side. If the
        // two sizes convert to 96 px and 60 px, for example, the padding is 18 px, and
        // CENTER_INSIDE fits the picture into the middle.
        int padding = (UiUtils.dpToPx(ROW_HEIGHT_DP, getContext()) - UiUtils.dpToPx(EMOJ_SIZE_DP, getContext())) / 2;
        key.setPadding(padding, padding, padding, padding);
        key.setClickable(true);
        return key;
    }

    private View createEmojKey(int index) {
        ImageView key = createKey();
        key.setImageResource(EMOJ_RES[index]);
        // Looked up once, when the page is built; index 0 gives the name emoj_1. If the lookup
        // returns null, the key still shows its picture but its taps report nothing.
        final String emojText = EmojIconUtils.getPatternOfFileName("emoj_" + (index + 1));
        key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEmojIconClickListener != null && emojText != null) {
                    mOnEmojIconClickListener.onIconClicked(emojText);
                }
            }
        });
        return key;
    }

    private View createDeleteKey() {
        ImageView key = createKey();
        key.setImageResource(R.drawable.ic_delete);
        key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEmojIconClickListener != null) {
                    mOnEmojIconClickListener.onDeleteClicked();
                }
            }
        });
        return key;
    }

    public interface OnEmojIconClickListener {
        /**
         * @param emojiContent the emoji's text, e.g. "[微笑]"
         */
        void onIconClicked(CharSequence emojiContent);

        /**
         * Sent by the delete key on any page; the keyboard itself changes no text.
         */
        void onDeleteClicked();
    }
}
