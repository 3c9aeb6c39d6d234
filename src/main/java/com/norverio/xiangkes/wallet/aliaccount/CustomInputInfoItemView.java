/*
 * Builds a compound row from a label, an edit field and optional divider lines above and below,
 * configured from XML attributes. The two-argument constructor reads the styleable attributes into
 * fields. init then inflates the item layout into this RelativeLayout, binds the child views and
 * applies those fields. The one-argument constructor goes straight to init with defaults. Callers
 * read and write the field's text through getInputContent and setInputContent.
 */
package com.norverio.xiangkes.wallet.aliaccount;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class CustomInputInfoItemView extends RelativeLayout {
    /**
     * Marks a color or input-type attribute as unset, so init leaves the child's own value in
     * place.
     */
    private static final int DEFAULT_VALUE = -1;
    @Bind(R.id.divider_line_above)
    View mDividerViewAbove;
    @Bind(R.id.divider_line_below)
    View mDividerViewBelow;
    @Bind(R.id.text_view_main_text)
    TextView mTextViewMainText;
    @Bind(R.id.edit_text_input_info)
    EditText mEditTextInputInfo;
    private boolean mNeedDividerViewAbove = true;
    private boolean mNeedDividerViewBelow = true;
    private boolean mEnable = true;
    private int mMainTextColor = DEFAULT_VALUE;
    private int mHintTextColor = DEFAULT_VALUE;
    private int mEditTextColor = DEFAULT_VALUE;
    private String mMainText = "";
    private String mHintText = "";
    private int mEditTextInputType = DEFAULT_VALUE;

    public CustomInputInfoItemView(Context context) {
        super(context);
        init();
    }

    public CustomInputInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All attribute reads must finish before init, since init applies the fields they set.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomInputInfoItemView);
        // attribute indices within R.styleable.CustomInputInfoItemView
        mNeedDividerViewAbove = typedArray.getBoolean(4, true);
        mNeedDividerViewBelow = typedArray.getBoolean(5, true);
        // Colors are read as resource ids, not color values, and are resolved through
        // getResources().getColor in init.
        mMainTextColor = typedArray.getResourceId(3, DEFAULT_VALUE);
        mHintTextColor = typedArray.getResourceId(7, DEFAULT_VALUE);
        mEditTextColor = typedArray.getResourceId(8, DEFAULT_VALUE);
        // getString returns null when the attribute is absent, which replaces the empty-string
        // default with null.
        mMainText = typedArray.getString(2);
        mHintText = typedArray.getString(6);
        mEditTextInputType = typedArray.getInt(1, DEFAULT_VALUE);
        mEnable = typedArray.getBoolean(0, true);
        // The TypedArray goes back to the framework here and must not be read afterwards.
        typedArray.recycle();
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.item_view_input_info, this);
        // Binding must follow inflation so the child ids exist inside this view, otherwise the
        // required lookups fail.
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
        if (mMainTextColor != DEFAULT_VALUE) {
            mTextViewMainText.setTextColor(getResources().getColor(mMainTextColor));
        }
        if (mHintTextColor != DEFAULT_VALUE) {
            mEditTextInputInfo.setHintTextColor(getResources().getColor(mHintTextColor));
        }
        if (mEditTextColor != DEFAULT_VALUE) {
            mEditTextInputInfo.setTextColor(getResources().getColor(mEditTextColor));
        }
        if (mEditTextInputType != DEFAULT_VALUE) {
            mEditTextInputInfo.setInputType(mEditTextInputType);
        }
        // When the enable attribute is false, the row shows a value but accepts no edits.
        mEditTextInputInfo.setEnabled(mEnable);
        mTextViewMainText.setText(mMainText);
        mEditTextInputInfo.setHint(mHintText);
    }

    public String getInputContent() {
        // Returns the text exactly as typed, without trimming, so a value of only spaces passes
        // the presenter's emptiness check.
        return mEditTextInputInfo.getText().toString();
    }

    public void setInputContent(String content) {
        mEditTextInputInfo.setText(content);
    }

    public void setInputHint(String hint) {
        mEditTextInputInfo.setHint(hint);
    }

    public EditText getInputEditText() {
        return mEditTextInputInfo;
    }
}
