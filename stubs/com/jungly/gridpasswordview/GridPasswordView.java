// Stand-in for the GridPasswordView library (com.jungly.gridpasswordview): a LinearLayout holding a
// digit password field of 6; reports each change and the completed password.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class GridPasswordView extends LinearLayout {
    private static final int PASSWORD_LENGTH = 6;

    public interface OnPasswordChangedListener {
        /**
         * Every change of the entered text.
         */
        void onTextChanged(String psw);

        /**
         * The entered text has reached the full length.
         */
        void onInputFinish(String psw);
    }

    private final EditText mInputView;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are never read, so length, colours and grid settings given in a layout have
     * no effect here; the library draws one cell per digit and takes the password length from its
     * attributes.
     */
    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        mInputView = new EditText(context);
        mInputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mInputView.setSingleLine(true);
        mInputView.setGravity(Gravity.CENTER);
        mInputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyChanged(s.toString());
            }
        });
        addView(mInputView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    private void notifyChanged(String password) {
        if (mListener == null) {
            return;
        }
        mListener.onTextChanged(password);
        if (password.length() == PASSWORD_LENGTH) {
            mListener.onInputFinish(password);
        }
    }
}
