/*
 * A reusable row view with an optional icon, main and sub text, dividers above and below, an
 * optional arrow beside the sub text, an auth image and two extra text views. Both constructors
 * fill the settings fields, from XML attributes or from arguments, and then call init. init
 * inflates the row layout into this view, binds the child views and applies each setting. Any
 * field still equal to DEFAULT_VALUE keeps the layout's own value. The setters and getters work on
 * the views bound in init.
 */
package com.norverio.xiangkes.main.my;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.UiUtils;

public class CustomInfoItemView extends RelativeLayout {
    /**
     * Marks an unset setting: an absent attribute reads as -1, and init skips any field still
     * equal to it.
     */
    private static final int DEFAULT_VALUE = -1;

    @Bind(R.id.divider_line_above)
    View mDividerViewAbove;

    @Bind(R.id.divider_line_below)
    View mDividerViewBelow;

    @Bind(R.id.image_view_icon)
    ImageView mImageViewIcon;

    @Bind(R.id.text_view_main_text)
    TextView mTextViewMainText;

    @Bind(R.id.text_view_sub_text)
    TextView mTextViewSubText;

    @Bind(R.id.image_view_auth)
    ImageView mImageViewAuth;
    @Bind(R.id.text_view_order_num)
    TextView mTextViewOrderNum;


    /**
     * Both dividers show unless turned off; the argument constructor can turn off only the lower
     * one.
     */
    private boolean mNeedDividerViewAbove = true;

    private boolean mNeedDividerViewBelow = true;

    /**
     * When true, init puts a gray right arrow at the end of the sub text.
     */
    private boolean mDetailStyle = false;

    private int mIconResource = DEFAULT_VALUE;
    private String mMainText = "";
    private String mSubText = "";
    private int mMainTextColor = DEFAULT_VALUE;
    private int mSubTextColor = DEFAULT_VALUE;
    private int mMaxLines = DEFAULT_VALUE;
    private float mMainTextSize = DEFAULT_VALUE;
    private float mSubTextSize = DEFAULT_VALUE;

    @Bind(R.id.text_view_with_text)
    TextView mTextViewWithText;

    public CustomInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The numeric indexes below are positions in the R.styleable.CustomInfoItemView array, so
        // they must follow that array's order.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomInfoItemView);

        mNeedDividerViewAbove = a.getBoolean(2, true);
        mNeedDividerViewBelow = a.getBoolean(3, true);
        mDetailStyle = a.getBoolean(10, false);
        // Icon and colors are read as resource ids, not resolved values; init resolves the colors
        // through getResources().getColor.
        mIconResource = a.getResourceId(6, DEFAULT_VALUE);
        mMainTextColor = a.getResourceId(1, DEFAULT_VALUE);
        mSubTextColor = a.getResourceId(9, DEFAULT_VALUE);
        // getString returns null when the attribute is absent, and that null replaces the
        // empty-string default.
        mMainText = a.getString(0);
        mSubText = a.getString(8);
        // Max lines is read as an integer; a reference to an integer resource resolves to its
        // value.
        mMaxLines = a.getInt(7, DEFAULT_VALUE);
        // getDimension returns pixels, which is why init applies the sizes with COMPLEX_UNIT_PX.
        mMainTextSize = a.getDimension(4, DEFAULT_VALUE);
        mSubTextSize = a.getDimension(5, DEFAULT_VALUE);
        // Recycled once all values are read and before init, which does not use the array.
        a.recycle();

        init();
    }


    /**
     * Used from code. The sub text stays empty, the upper divider stays shown, and colors and
     * sizes keep the layout's values. Passing -1 as imageResource hides the icon, and passing -1
     * as maxLines keeps the layout's limit.
     */
    public CustomInfoItemView(Context context, String mainText, int imageResource, boolean needBelowDivider, boolean needDetailStyle, int maxLines) {
        super(context);
        mMainText = mainText;
        mIconResource = imageResource;
        mNeedDividerViewBelow = needBelowDivider;
        mDetailStyle = needDetailStyle;
        mMaxLines = maxLines;
        init();
    }

    /**
     * 设置是否需要下面的分割线
     */
    public void setNeedBelowLine(boolean needBelowLine) {
        // Changes only visibility; mNeedDividerViewBelow keeps its constructor value.
        if (needBelowLine) {
            mDividerViewBelow.setVisibility(VISIBLE);
        } else {
            mDividerViewBelow.setVisibility(GONE);
        }
    }

    private void init() {
        // The layout must be inflated into this view before ButterKnife.bind, because bind looks
        // up the row's children and fails if they are missing.
        inflate(getContext(), R.layout.item_view_my_info, this);
        ButterKnife.bind(this);
        if (mNeedDividerViewAbove) {
            mDividerViewAbove.setVisibility(VISIBLE);
        } else {
            mDividerViewAbove.setVisibility(GONE);
        }
        if (mNeedDividerViewBelow) {
            mDividerViewBelow.setVisibility(VISIBLE);
        } else {
            mDividerViewBelow.setVisibility(GONE);
        }
        if (mDetailStyle) {
            // The arrow goes in the right drawable slot, with a 10 dp gap converted to pixels.
            mTextViewSubText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gray_arrow_right, 0);
            mTextViewSubText.setCompoundDrawablePadding(UiUtils.dpToPx(10f, getContext()));
        }
        // An icon id of -1 hides the icon with GONE so it takes no space.
        if (mIconResource != DEFAULT_VALUE) {
            mImageViewIcon.setVisibility(VISIBLE);
            mImageViewIcon.setImageResource(mIconResource);
        } else {
            mImageViewIcon.setVisibility(GONE);
        }
        if (mMainTextColor != DEFAULT_VALUE) {
            mTextViewMainText.setTextColor(getResources().getColor(mMainTextColor));
        }
        if (mSubTextColor != DEFAULT_VALUE) {
            mTextViewSubText.setTextColor(getResources().getColor(mSubTextColor));
        }
        if (mMainTextSize != DEFAULT_VALUE) {
            mTextViewMainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMainTextSize);
        }
        if (mSubTextSize != DEFAULT_VALUE) {
            mTextViewSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSubTextSize);
        }
        if (mMaxLines != DEFAULT_VALUE) {
            // mMaxLines limits only the main text.
            mTextViewMainText.setMaxLines(mMaxLines);
        }
        mTextViewMainText.setText(mMainText);
        mTextViewSubText.setText(mSubText);
    }

    /**
     * Takes a color resource id, not a color value, because the value is passed through getColor.
     */
    public void setTextColor(int color) {
        mTextViewMainText.setTextColor(getResources().getColor(color));
    }

    /**
     * 设置是否显示详情样式
     */
    public void setDetailStyle(boolean needDetailStyle) {
        // Passing false does not remove an arrow that is already set; the sub text is left as it
        // is.
        if (needDetailStyle) {
            mTextViewSubText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gray_arrow_right, 0);
            mTextViewSubText.setCompoundDrawablePadding(UiUtils.dpToPx(10f, getContext()));
        }
    }

    /**
     * 设置图标
     */
    public void setImageIcon(int resource) {
        mIconResource = resource;
        // Also makes the icon visible in case init hid it because no icon was given.
        mImageViewIcon.setVisibility(VISIBLE);
        mImageViewIcon.setImageResource(mIconResource);
    }

    /**
     * 设置主要文字
     */
    public void setMainText(String mainText) {
        mMainText = mainText;
        mTextViewMainText.setText(mMainText);
    }

    public TextView getSubTextView() {
        return mTextViewSubText;
    }

    public void setMaxLines(int maxLines) {
        mTextViewMainText.setMaxLines(maxLines);
    }

    /**
     * 设置副标题文字
     */
    public void setSubText(String subText) {
        mSubText = subText;
        mTextViewSubText.setText(mSubText);
    }

    /**
     * 设置副标题文字
     */
    public void setSubText(int resId) {
        // Stores the resolved text in mSubText, the same as the String overload does.
        mSubText = getResources().getString(resId);
        mTextViewSubText.setText(mSubText);
    }

    public ImageView getAuthImageView() {
        return mImageViewAuth;
    }

    public TextView getMainTextView() {
        return mTextViewMainText;
    }

    public void setOrderNumText(int order){
        // The number is shown as decimal text; for example, 3 becomes "3".
        mTextViewOrderNum.setText(String.valueOf(order));
    }
    public void setWithText(String text){
        mTextViewWithText.setText(text);
    }

    public TextView getWithTextView(){
        return mTextViewWithText;
    }
}
