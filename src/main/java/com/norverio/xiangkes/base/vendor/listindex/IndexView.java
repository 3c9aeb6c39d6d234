/*
 * A vertical strip of letters A–Z that scrolls a StickyListHeadersListView. init builds 26
 * equal-height letters and reads the list's adapter once. It then installs a touch listener that
 * maps the finger's y position to a letter. searchPosition finds the first row for that letter in
 * the adapter, and the list jumps there. A supplied TextView shows the chosen letter and fades
 * out.
 */
package com.norverio.xiangkes.base.vendor.listindex;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norverio.xiangkes.base.util.UiUtils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class IndexView extends LinearLayout {

    public IndexView(Context context) {
        super(context);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public IndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The adapter is read once here, so the list should already have its adapter before init runs,
     * and a later adapter replacement is not seen by the touch handler.
     */
    public void init(final StickyListHeadersListView listView, final TextView textView) {
        setOrientation(LinearLayout.VERTICAL);
        // Adding 65 turns 0..25 into the char codes of 'A' through 'Z'.
        for (int i = 0; i < 26; i++) {
            addTextView((char) (i + 65));
        }
        // The bubble fades from opaque to invisible over 1.5 s, and fillAfter keeps it invisible
        // once the fade ends; each touch restarts the fade.
        final Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(1500);
        animation.setFillAfter(true);
        final ListAdapter listAdapter = listView.getAdapter();

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //y 坐标
                float y;
                //索引位置
                int i;


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        //获取y的坐标
                        y = event.getY();
                        //由触摸到的y坐标／总长度*总共的索引数 得到i值
                        i = (int) (y * 26 / v.getHeight());
                        // The letters have equal heights, so y * 26 / height gives the letter
                        // index; with a height of 520 and y = 130, i = 6, which selects 'G'.
                        if (i >= 0 && i <= 26) {
                            //获取到应该选中的索引
                            char c = (char) (i + 65);
                            int position = searchPosition(listAdapter, c);
                            // If no row starts with the letter, the list stays where it is, but
                            // the bubble still shows the letter.
                            if (position != -1) {
                                listView.setSelection(position);
                            }
                            textView.setText(String.valueOf(c));
                            if (textView.getVisibility() == View.GONE) {
                                textView.setVisibility(View.VISIBLE);
                            }
                            textView.startAnimation(animation);
                        } else {
                            // A touch outside the letter range, such as a move far above the
                            // strip, sends the list back to its first row.
                            listView.setSelection(0);
                        }
                        // Consuming DOWN keeps the MOVE events coming to this listener; all other
                        // actions are left unhandled.
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void addTextView(char c) {
        TextView textView = new TextView(getContext());
        textView.setText(String.valueOf(c));
        textView.setTextColor(Color.parseColor("#808080"));
        textView.setGravity(Gravity.CENTER);
        //设置文字的大小
        float textSize = UiUtils.dpToPx(4, getContext());
        textView.setTextSize(textSize);
        //设置textView的布局参数，这个要用linearLayoutparams，而不是linearLayout
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        lllp.weight = 1;
        addView(textView, lllp);
    }

    /**
     * Scans the rows in order and returns the first row whose IndexString starts with c, or -1
     * when none does; the cost grows with the row count on every touch event.
     */
    private int searchPosition(ListAdapter listAdapter, char c) {
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Rows that hold no IndexString, such as the city list's hot-city row 0, are skipped.
            if (listAdapter.getItem(i) instanceof IndexString
                    && c == ((IndexString) listAdapter.getItem(i)).getFirstChar()) {
                return i;
            }
        }
        return -1;
    }

}
