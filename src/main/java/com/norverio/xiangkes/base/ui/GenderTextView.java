/*
 * Text view that shows a gender icon at its right end, 5dp from the text. setGender picks the
 * female icon for 0 and the male icon for any other value.
 */
package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.UiUtils;

public class GenderTextView extends TextView {
    private int sex;

    public GenderTextView(Context context) {
        super(context);
        init();
    }

    public GenderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setCompoundDrawablePadding(UiUtils.dpToPx(5, getContext()));
    }

    public void setGender(int sex) {
        // Icons keep their intrinsic size, and the left, top and bottom drawable slots are
        // cleared.
        if (sex == 0) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gender_female, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gender_male, 0);
        }
    }
}
