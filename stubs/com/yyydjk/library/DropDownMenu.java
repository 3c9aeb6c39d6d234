// Stand-in for the DropDownMenu library (com.yyydjk.library): a row of tabs over a content view;
// tapping a tab drops its menu view down over the dimmed content. Built in code.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {
    private static final int TEXT_SELECTED_COLOR = 0xff2c8ce6;
    private static final int TEXT_UNSELECTED_COLOR = 0xff333333;
    private static final int DIVIDER_COLOR = 0xffe0e0e0;
    private static final int MASK_COLOR = 0x88888888;
    private static final String ARROW_DOWN = "\u25BE";
    private static final String ARROW_UP = "\u25B4";

    private final LinearLayout mTabContainer;
    private final FrameLayout mContainerView;
    private FrameLayout mPopupMenuViews;
    private View mMaskView;
    private final List<TextView> mTabLabels = new ArrayList<>();
    private final List<TextView> mTabArrows = new ArrayList<>();
    /**
     * Index of the tab whose menu is showing, -1 when closed.
     */
    private int mCurrentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(HORIZONTAL);
        mTabContainer.setBackgroundColor(Color.WHITE);
        addView(mTabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        View underline = new View(context);
        underline.setBackgroundColor(DIVIDER_COLOR);
        addView(underline, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        mContainerView = new FrameLayout(context);
        addView(mContainerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * One tab per title, each opening the menu view at the same index; contentView fills the area
     * below the tabs.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        mTabContainer.removeAllViews();
        mTabLabels.clear();
        mTabArrows.clear();
        mContainerView.removeAllViews();
        mCurrentTabPosition = -1;

        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
            if (i < tabTexts.size() - 1) {
                View divider = new View(getContext());
                divider.setBackgroundColor(DIVIDER_COLOR);
                LayoutParams params = new LayoutParams(Math.max(1, dp(0.5f)), ViewGroup.LayoutParams.MATCH_PARENT);
                params.topMargin = dp(12);
                params.bottomMargin = dp(12);
                mTabContainer.addView(divider, params);
            }
        }

        mContainerView.addView(contentView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mMaskView = new View(getContext());
        mMaskView.setBackgroundColor(MASK_COLOR);
        mMaskView.setVisibility(GONE);
        mMaskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        mContainerView.addView(mMaskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPopupMenuViews = new FrameLayout(getContext());
        mPopupMenuViews.setVisibility(GONE);
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            mPopupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mContainerView.addView(mPopupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the title of the tab whose menu is open; does nothing while the menu is closed.
     */
    public void setTabText(String text) {
        if (mCurrentTabPosition != -1) {
            mTabLabels.get(mCurrentTabPosition).setText(text);
        }
    }

    public void closeMenu() {
        if (mCurrentTabPosition == -1) {
            return;
        }
        markTab(mCurrentTabPosition, false);
        mPopupMenuViews.getChildAt(mCurrentTabPosition).setVisibility(GONE);
        mPopupMenuViews.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
        mCurrentTabPosition = -1;
    }

    public boolean isShowing() {
        return mCurrentTabPosition != -1;
    }

    //---------------------------------------------------------------------------------------------

    private void addTab(String text, final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(HORIZONTAL);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(position);
            }
        });

        TextView label = new TextView(getContext());
        label.setText(text);
        label.setSingleLine(true);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(TEXT_UNSELECTED_COLOR);
        tab.addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView arrow = new TextView(getContext());
        arrow.setText(ARROW_DOWN);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        arrow.setTextColor(TEXT_UNSELECTED_COLOR);
        arrow.setPadding(dp(4), 0, 0, 0);
        tab.addView(arrow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTabLabels.add(label);
        mTabArrows.add(arrow);
        mTabContainer.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    /**
     * Tapping the open tab closes its menu; tapping another one switches to it.
     */
    private void switchMenu(int position) {
        if (mCurrentTabPosition == position) {
            closeMenu();
            return;
        }
        if (mCurrentTabPosition != -1) {
            markTab(mCurrentTabPosition, false);
            mPopupMenuViews.getChildAt(mCurrentTabPosition).setVisibility(GONE);
        }
        mCurrentTabPosition = position;
        markTab(position, true);
        mPopupMenuViews.getChildAt(position).setVisibility(VISIBLE);
        mPopupMenuViews.setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
    }

    private void markTab(int position, boolean open) {
        int color = open ? TEXT_SELECTED_COLOR : TEXT_UNSELECTED_COLOR;
        mTabLabels.get(position).setTextColor(color);
        mTabArrows.get(position).setTextColor(color);
        mTabArrows.get(position).setText(open ? ARROW_UP : ARROW_DOWN);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
