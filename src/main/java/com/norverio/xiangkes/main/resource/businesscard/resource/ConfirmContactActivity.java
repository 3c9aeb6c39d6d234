/*
 * Shows a confirmation sheet before contacting a resource and reports the user's choice through
 * the activity result. The style extra picks the top text: either a first-time message passed in
 * as content, or a cost line with the stored berry amount highlighted. Confirming returns
 * RESULT_OK, and every exit plays the same slide-down animation.
 */
package com.norverio.xiangkes.main.resource.businesscard.resource;

import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;

public class ConfirmContactActivity extends MosbyActivity {

    public static final int STYLE_FIRST_TIME=1;

    public static final int STYLE_CONFIRM_CALL=2;

    /**
     * Intent extra keys read in onCreate. The style falls back to STYLE_CONFIRM_CALL when the
     * extra is absent.
     */
    public static final String CONFIRM_STYLE = "style";

    public static final String CONFIRM_CONTENT = "content";

    @Bind(R.id.text_view_berry_cost)
    TextView mTextViewBerryCost;

    @Bind(R.id.text_view_call_time)
    TextView mTextViewCallTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width but only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.activity_confirm_call);

        int style = getIntent().getIntExtra(CONFIRM_STYLE, STYLE_CONFIRM_CALL);
        if (style == STYLE_FIRST_TIME) {
            String content = getIntent().getStringExtra(CONFIRM_CONTENT);
            mTextViewBerryCost.setText(content);
        } else {
            String spanText = SharedPreferencesManager.getInstance().getCallCostBerry() + "莓果";
            // The SPANNABLE buffer type lets getText be cast to Spannable on the next line.
            mTextViewBerryCost.setText("本次联系将消耗" + spanText, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) mTextViewBerryCost.getText();
            // For example, with a cost of 10 the text is the 7-character prefix plus 10莓果, so
            // indexOf returns 7 and the color covers indices 7 to 11.
            int strStart = mTextViewBerryCost.getText().toString().indexOf(String.valueOf(spanText));
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_20)),
                    strStart, strStart + spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Both styles show the stored call time.
        mTextViewCallTime.setText(String.format(getString(R.string.resource_call_time),
                SharedPreferencesManager.getInstance().getCallTime()));
    }


    @Override
    public void onBackPressed() {
        // Back behaves like cancel: no result is set, so the caller receives RESULT_CANCELED.
        finish();
        // Runs after finish to replace the default exit transition with a slide down.
        overridePendingTransition(R.anim.anim_activity_slide_staty, R.anim.anim_activity_slide_out_down);
    }

    @OnClick(R.id.button_cancel)
    public void cancelCall() {
        finish();
        overridePendingTransition(R.anim.anim_activity_slide_staty, R.anim.anim_activity_slide_out_down);
    }

    @OnClick(R.id.button_confirm)
    public void callResource() {
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.anim_activity_slide_staty, R.anim.anim_activity_slide_out_down);
    }


}
