package com.norverio.xiangkes.base.ui.emoj;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows emoji texts such as "[微笑]" as their pictures, sized to the text.
 */
public class EmojIconTextView extends TextView {

    public EmojIconTextView(Context context) {
        super(context);
    }

    public EmojIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Also runs from TextView's constructor, so nothing here may rely on fields of this class.
        if (!TextUtils.isEmpty(text)) {
            // Copying into a builder leaves the caller's text untouched. Empty or null text is
            // passed on as is.
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // getTextSize is in px and the fraction is dropped, so 14.7px text counts as 14.
            int textSize = (int) getTextSize();
            EmojIconUtils.addEmojIcon(getContext(), builder, getEmojiconSize(textSize),
                    DynamicDrawableSpan.ALIGN_BASELINE, textSize);
            text = builder;
        }
        super.setText(text, type);
    }

    /**
     * Pictures are a little larger than the letters, e.g. 20px text gives 24px emoji.
     */
    static int getEmojiconSize(int textSize) {
        return Math.round(textSize * 1.2f);
    }
}
