/*
 * Text view that counts seconds down once started and stays disabled while counting. A Handler
 * sends itself one message per second. Each message lowers this instance's remaining seconds and
 * shows them with the count_down format. At zero it re-enables the view, restores the text saved
 * at start and resets the count to 60; reset does the same at once.
 */
package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norverio.xiangkes.R;

import java.lang.ref.WeakReference;

public class CountDownTextView extends TextView {
    private Handler mHandler;
    private static final int DEFAULT_SECOND = 60;
    /**
     * The remaining seconds and the restore text belong to each instance, so two
     * countdowns running at once stay independent.
     */
    private int mCountDownSecond = DEFAULT_SECOND;
    private String mOriginText = "";
    private static final int MSG_COUNT_DOWN = 65544;
    private static final int COUNT_DOWN_PERIOD = 1000;

    /**
     * timer for count down
     */
    public void startCountDown(int second) {
        // Dropping pending messages first keeps an earlier countdown from ticking alongside the
        // new one.
        mHandler.removeCallbacksAndMessages(null);
        setEnabled(false);
        mCountDownSecond = second;
        mOriginText = getText().toString();
        mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
    }

    /**
     * Counts from the current mCountDownSecond, which is 60 after init, after reset or after a
     * finished run.
     */
    public void startCountDown() {
        mHandler.removeCallbacksAndMessages(null);
        setEnabled(false);
        mOriginText = getText().toString();
        mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
    }

    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        setEnabled(true);
        setText(mOriginText);
        mCountDownSecond = DEFAULT_SECOND;
    }

    public CountDownTextView(Context context) {
        super(context);
        init();
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mCountDownSecond = DEFAULT_SECOND;
        mOriginText = "";
        mHandler = new MyInnerHandler(this);
    }

    /**
     * Static with a weak reference, so queued messages do not keep the view alive. Once the view
     * is collected, its messages are ignored.
     */
    static class MyInnerHandler extends Handler {
        WeakReference<CountDownTextView> textViewWeakReference;

        MyInnerHandler(CountDownTextView view) {
            textViewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != textViewWeakReference) {
                final CountDownTextView textView = textViewWeakReference.get();
                if (null != textView && msg.what == MSG_COUNT_DOWN) {
                    // The first message arrives without delay. So startCountDown(60) shows 59 at
                    // once, reaches 0 after 59 seconds and restores the text one second later.
                    if (textView.mCountDownSecond > 0) {
                        textView.mCountDownSecond--;
                        textView.setText(String.format(textView.getContext().getString(R.string.count_down), textView.mCountDownSecond));
                        sendEmptyMessageDelayed(MSG_COUNT_DOWN, COUNT_DOWN_PERIOD);
                    } else {
                        removeCallbacksAndMessages(null);
                        textView.setEnabled(true);
                        textView.setText(textView.mOriginText);
                        textView.mCountDownSecond = DEFAULT_SECOND;
                    }
                }
            }
        }
    }
}
