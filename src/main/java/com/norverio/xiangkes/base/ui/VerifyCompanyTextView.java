package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.UiUtils;

/**
 * Company name label with the company-verified badge after the text when the company is verified.
 */
public class VerifyCompanyTextView extends TextView {

    public VerifyCompanyTextView(Context context) {
        super(context);
        init();
    }

    public VerifyCompanyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A 5dp gap between the text and the badge.
        setCompoundDrawablePadding(UiUtils.dpToPx(5, getContext()));
    }

    /**
     * Sets or clears the badge; a recycled row must call this on every bind.
     */
    public void setVerify(boolean isVerify) {
        if (isVerify) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_company_verify, 0);
        } else {
            // Ids of 0 clear all four compound drawables, including any set on the other sides.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
