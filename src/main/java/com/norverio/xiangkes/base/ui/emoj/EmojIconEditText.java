package com.norverio.xiangkes.base.ui.emoj;

import android.content.Context;
import android.text.Editable;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field for chat text: emoji texts such as "[微笑]" are shown as pictures while the text
 * itself (what getText returns and what is sent) keeps the bracketed form.
 */
public class EmojIconEditText extends EditText {

    public EmojIconEditText(Context context) {
        super(context);
    }

    public EmojIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only spans are changed here, not the text, so this does not call itself again.
        Editable editable = getText();
        // Empty text has nothing to convert. The text size in pixels is truncated, and the icon
        // size is derived from it.
        if (editable != null && editable.length() > 0) {
            int textSize = (int) getTextSize();
            EmojIconUtils.addEmojIcon(getContext(), editable,
                    EmojIconTextView.getEmojiconSize(textSize), DynamicDrawableSpan.ALIGN_BASELINE, textSize);
        }
    }

    /**
     * Puts the emoji text at the cursor, replacing any selected text, and leaves the cursor after
     * it.
     */
    public void insertEmoj(CharSequence emojContent) {
        if (emojContent == null) {
            return;
        }
        Editable editable = getText();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // A negative selection means there is no cursor; it is treated as a cursor at the end.
        if (start < 0 || end < 0) {
            start = end = editable.length();
        }
        // A backwards selection has start after end, so the two are ordered before replacing.
        int from = Math.min(start, end);
        int to = Math.max(start, end);
        editable.replace(from, to, emojContent);
        // Replacing already triggered onTextChanged, which turns the new emoji text into a
        // picture.
        setSelection(from + emojContent.length());
    }

    /**
     * Works like the backspace key, except that an emoji before the cursor goes as a whole rather
     * than one bracket at a time. A selection is deleted as it is.
     */
    public void deleteEmoj() {
        Editable editable = getText();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = editable.length();
        }
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (start == 0) {
            return;
        }
        // Only a span that ends exactly at the cursor is deleted whole; an emoji starting at the
        // cursor is left as it is.
        EmojIconSpan[] spans = editable.getSpans(start, start, EmojIconSpan.class);
        for (EmojIconSpan span : spans) {
            if (editable.getSpanEnd(span) == start) {
                editable.delete(editable.getSpanStart(span), start);
                return;
            }
        }
        // One character, or both halves of a surrogate pair.
        int from = start - 1;
        // from > 0 keeps charAt(from - 1) in range when the cursor is right after the first
        // character.
        if (from > 0 && Character.isLowSurrogate(editable.charAt(from))
                && Character.isHighSurrogate(editable.charAt(from - 1))) {
            from--;
        }
        editable.delete(from, start);
    }
}
