/*
 * Shows a block of text collapsed to five lines with a toggle label under it, and switches between
 * collapsed and expanded when the label is clicked. setText picks the starting state from its
 * flag. It shows the toggle only when isNeedAllText judges the text long. Each click then swaps
 * the label text, changes the line limit and reports the new state to the listener.
 */
package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.linkbuilder.LinkConsumableTextView;

public class AllTextView extends LinearLayout {
    private LinkConsumableTextView mTextContent;
    private TextView mTextViewAllText;
    private OnAllTextClickListener mOnAllTextClickListener;

    public AllTextView(Context context) {
        super(context);
    }

    public AllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.all_textview, this, true);

        mTextContent = (LinkConsumableTextView) rootView.findViewById(R.id.text_view_comment);
        mTextViewAllText = (TextView) rootView.findViewById(R.id.text_view_all_text);
        mTextViewAllText.setClickable(true);

        mTextViewAllText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the only record of state. If it reads "全文", the click expands
                // to 200 lines and reports true. Otherwise it collapses to 5 lines and reports
                // false.
                if (mTextViewAllText.getText().equals("全文")) {
                    mTextViewAllText.setText("收起");
                    mTextContent.setMaxLines(200);
                    // The listener is called without a null check, so setOnAllTextClickListener
                    // must run before the first click.
                    mOnAllTextClickListener.onAllTextClick(true);
                } else {
                    mTextViewAllText.setText("全文");
                    mTextContent.setMaxLines(5);
                    mOnAllTextClickListener.onAllTextClick(false);
                }
            }
        });
    }

    public void setAllTextVisibility(boolean visibility) {
        if (visibility)
            mTextViewAllText.setVisibility(VISIBLE);
        else
            mTextViewAllText.setVisibility(GONE);
    }

    public void setText(String text, boolean isShowAllText) {
        if (!isShowAllText) {
            mTextViewAllText.setText("全文");
            mTextContent.setMaxLines(5);
        } else {
            mTextViewAllText.setText("收起");
            // Starting expanded allows 1000 lines, while expanding by a click allows 200.
            mTextContent.setMaxLines(1000);
        }
        setAllTextVisibility(isNeedAllText(text));
        mTextContent.setText(text);
    }

    public String getText() {
        return mTextContent.getText().toString();
    }

    public TextView getContentTextView() {
        return mTextContent;
    }

    /**
     * Each newline adds 20 to the character count, so a line break weighs 21. The text counts as
     * long when the total is over 100. Example: 60 characters with 2 newlines give 100, which is
     * not long; with 3 newlines they give 120, which is long. The text must not be null.
     */
    public static boolean isNeedAllText(String text) {
        int lengthOfText = text.length();
        char[] textChars = text.toCharArray();
        for (char charItem : textChars) {
            if (charItem == '\n') {
                lengthOfText += 20;
            }
        }
        if (lengthOfText > 100)
            return true;
        return false;
    }

    public interface OnAllTextClickListener {
        void onAllTextClick(boolean isClicked);
    }

    public void setOnAllTextClickListener(OnAllTextClickListener listener) {
        mOnAllTextClickListener = listener;
    }

}
