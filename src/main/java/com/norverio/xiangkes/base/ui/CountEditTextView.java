/*
 * Edit box with a live counter label showing typed length against a maximum. init inflates the
 * layout and binds both views. The attribute constructor then reads text sizes, colours, hint,
 * minimum height and maximum length, and applies them. It also limits input with a length filter
 * and adds a watcher that rewrites the label after every edit.
 */
package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class CountEditTextView extends LinearLayout {
    @Bind(R.id.edit_text_content)
    EditText mEditTextCount;
    @Bind(R.id.text_view_count)
    TextView mTextViewCount;

    private static final int DEFAULT_MAX_LENGTH = 100;
    private static final int DEFAULT_MIN_HEIGHT = 100;
    private static final int DEFAULT_TEXT_SIZE = 25;
    private static final int DEFAULT_TEXT_COLOR = Color.BLACK;

    private int mMaxLength;

    public CountEditTextView(Context context) {
        super(context);
        // This constructor only inflates and binds. No filter or watcher is installed, and
        // mMaxLength stays 0.
        init();
    }

    public CountEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must come first because the bound views are configured below.
        init();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CountEditTextView);


        // Sizes are read as pixel dimensions and applied with COMPLEX_UNIT_PX, so no further
        // scaling happens. The fallback of 25 is raw pixels.
        float contentTextSize = typedArray.getDimensionPixelSize(R.styleable.CountEditTextView_editText_textSize, DEFAULT_TEXT_SIZE);
        int contentTextColor = typedArray.getColor(R.styleable.CountEditTextView_editText_textColor, DEFAULT_TEXT_COLOR);
        int hintTextColor = typedArray.getColor(R.styleable.CountEditTextView_editText_hintTextColor, Color.BLACK);

        int labelTextSize = typedArray.getDimensionPixelSize(R.styleable.CountEditTextView_label_textSize, DEFAULT_TEXT_SIZE);
        int labelTextColor = typedArray.getColor(R.styleable.CountEditTextView_label_textColor, Color.BLACK);

        String hintText = typedArray.getString(R.styleable.CountEditTextView_editText_hintText);
        float minHeight = typedArray.getDimensionPixelSize(R.styleable.CountEditTextView_editText_minHeight, DEFAULT_MIN_HEIGHT);

        // The same maximum feeds both the length filter and the label; it defaults to 100.
        mMaxLength = typedArray.getInteger(R.styleable.CountEditTextView_maxinumNumberOfWords, DEFAULT_MAX_LENGTH);

        // The array is recycled once every attribute has been read and is not used afterwards.
        typedArray.recycle();


        mEditTextCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        mEditTextCount.setTextColor(contentTextColor);
        mEditTextCount.setHintTextColor(hintTextColor);
        mEditTextCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        mEditTextCount.setMinHeight((int)minHeight);
        mEditTextCount.setHint(hintText);

        mEditTextCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label shows the length after the edit. For example, "hello" with a maximum
                // of 100 passes 5 and 100 to the format.
                mTextViewCount.setText(getCountText(s.length()));
            }
        });

        mTextViewCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        mTextViewCount.setTextColor(labelTextColor);
        mTextViewCount.setText(getCountText(0));
    }

    private String getCountText(int curLength) {
        // The format string receives the current length first, then the maximum.
        return String.format(getContext().getString(R.string.count_edit_text_count_label), curLength, mMaxLength);
    }

    private void init() {
        inflate(getContext(), R.layout.layout_of_count_edit_text, this);
        ButterKnife.bind(this);
    }

    public String getText() {
        return mEditTextCount.getText().toString();
    }

    public EditText getEditText() {
        return mEditTextCount;
    }

    /**
     * Null or empty input is ignored, so this method cannot clear the box. Otherwise the cursor
     * moves to the end of the new text.
     */
    public void setText(String memo) {
        if (!TextUtils.isEmpty(memo)) {
            mEditTextCount.setText(memo);
            mEditTextCount.setSelection(memo.length());
        }
    }
}
