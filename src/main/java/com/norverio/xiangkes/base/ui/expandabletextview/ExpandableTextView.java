package com.norverio.xiangkes.base.ui.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norverio.xiangkes.base.util.UiUtils;

/**
 * Long text shown collapsed to a few lines, with a "全文" label below that expands it (and then
 * reads "收起" to collapse it again). The label only appears when the text needs more lines.
 * setText always starts collapsed, so a recycled row does not keep the previous row's state.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 5;
    private static final String TEXT_EXPAND = "全文";
    private static final String TEXT_COLLAPSE = "收起";

    private TextView mTextViewContent;
    private TextView mTextViewToggle;
    private boolean mCollapsed = true;
    /**
     * Set by setText; the next measure checks again whether the text needs the toggle.
     */
    private boolean mRelayout = true;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        mTextViewContent = new TextView(getContext());
        mTextViewContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextViewContent.setTextColor(0xFF333333);
        mTextViewContent.setLineSpacing(UiUtils.dpToPx(3, getContext()), 1f);
        addView(mTextViewContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTextViewToggle = new TextView(getContext());
        mTextViewToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextViewToggle.setTextColor(0xFF3F7FD9);
        int padding = UiUtils.dpToPx(4, getContext());
        mTextViewToggle.setPadding(0, padding, padding, padding);
        mTextViewToggle.setText(TEXT_EXPAND);
        mTextViewToggle.setVisibility(GONE);
        mTextViewToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setMaxLines makes the content relayout itself. mRelayout stays false, so the
                // line count is not checked again.
                mCollapsed = !mCollapsed;
                applyState();
            }
        });
        addView(mTextViewToggle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        // The text is collapsed before it is set, so the next measure applies the 5-line limit if
        // needed.
        mCollapsed = true;
        mRelayout = true;
        mTextViewContent.setText(text);
        requestLayout();
    }

    private void applyState() {
        // Integer.MAX_VALUE removes the line limit when expanded.
        mTextViewContent.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        mTextViewToggle.setText(mCollapsed ? TEXT_EXPAND : TEXT_COLLAPSE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the first check, measures are plain, and a later width change does not recount
        // lines until the next setText. While the view is GONE the check waits, with mRelayout
        // still true.
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // Measures the whole text first to learn how many lines it takes at this width.
        mTextViewToggle.setVisibility(GONE);
        mTextViewContent.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text of 5 lines or fewer keeps the toggle hidden and no line limit, so the measure just
        // made stands.
        if (mTextViewContent.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        mTextViewToggle.setVisibility(VISIBLE);
        // The visible toggle and the 5-line limit change the height, so the layout is measured
        // again.
        applyState();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
