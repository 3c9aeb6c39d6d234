/*
 * Builds a vertical stack of experience entries that updateExperienceList rebuilds from scratch on
 * each call. Every call removes all children, then adds either one hint line or one block per
 * entry from createItemView, with a one-pixel divider between neighbouring blocks. Each block
 * always has a bold place line, while the position and time lines appear only when they have
 * values, so block heights vary. createTextView and topMarginParams supply the shared text styling
 * and spacing, and no state is kept apart from the child views.
 */
package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norverio.xiangkes.base.bean.Experience;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.util.UiUtils;

import java.util.List;

/**
 * Read-only list of work or education experiences on a business card: one block per entry with
 * the place (company or school), the position (job or major) and the time range.
 */
public class UserInfoExperienceView extends LinearLayout {

    private static final int COLOR_MAIN_TEXT = 0xFF333333;
    private static final int COLOR_SUB_TEXT = 0xFF666666;
    private static final int COLOR_HINT_TEXT = 0xFF999999;
    private static final int COLOR_DIVIDER = 0xFFE5E5E5;

    public UserInfoExperienceView(Context context) {
        super(context);
        init();
    }

    public UserInfoExperienceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the shown entries. A null or empty list shows a single "暂无" line.
     */
    public void updateExperienceList(List<Experience> experienceList) {
        // Clearing first means repeated calls replace the entries instead of adding to them, so a
        // caller can pass the full list on every bind.
        removeAllViews();
        if (experienceList == null || experienceList.isEmpty()) {
            TextView emptyView = createTextView(14, COLOR_HINT_TEXT);
            emptyView.setText("暂无");
            int padding = UiUtils.dpToPx(12, getContext());
            emptyView.setPadding(0, padding, 0, padding);
            addView(emptyView);
            return;
        }
        for (int i = 0; i < experienceList.size(); i++) {
            // Dividers go only between entries, so three entries give entry, divider, entry,
            // divider, entry: five children.
            if (i > 0) {
                addDivider();
            }
            addView(createItemView(experienceList.get(i)));
        }
    }

    private View createItemView(Experience experience) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        int padding = UiUtils.dpToPx(10, getContext());
        item.setPadding(0, padding, 0, padding);

        TextView locationView = createTextView(15, COLOR_MAIN_TEXT);
        locationView.setTypeface(Typeface.DEFAULT_BOLD);
        // The place line is added even when the location is empty, which keeps every block at
        // least one line tall.
        locationView.setText(StringUtils.omitString(experience.getLocation(), 32));
        item.addView(locationView);

        // A null or empty position leaves out the whole line and its margin rather than leaving a
        // blank gap.
        if (!TextUtils.isEmpty(experience.getPosition())) {
            TextView positionView = createTextView(14, COLOR_SUB_TEXT);
            positionView.setText(StringUtils.omitString(experience.getPosition()));
            item.addView(positionView, topMarginParams(4));
        }

        // getTimeRange returns null only when both times are empty; with only an end of "2016-06"
        // the text is "-2016.06".
        String time = getTimeRange(experience.getStartTime(), experience.getEndTime());
        if (time != null) {
            TextView timeView = createTextView(12, COLOR_HINT_TEXT);
            timeView.setText(time);
            item.addView(timeView, topMarginParams(4));
        }
        return item;
    }

    /**
     * Same form as the edit list: "2012-09" to "2016-06" gives "2012.09-2016.06", a missing end
     * reads "至今", and null when neither time is set.
     */
    private static String getTimeRange(String startTime, String endTime) {
        boolean startEmpty = TextUtils.isEmpty(startTime);
        boolean endEmpty = TextUtils.isEmpty(endTime);
        if (startEmpty && endEmpty) {
            return null;
        }
        // Every dash is replaced, not just the first, so "2012-09-01" becomes "2012.09.01".
        String start = startEmpty ? "" : startTime.replace("-", ".");
        String end = endEmpty ? "至今" : endTime.replace("-", ".");
        return start + "-" + end;
    }

    private LayoutParams topMarginParams(int topDp) {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = UiUtils.dpToPx(topDp, getContext());
        return lp;
    }

    private TextView createTextView(int textSizeSp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setTextColor(color);
        return textView;
    }

    private void addDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(COLOR_DIVIDER);
        // The height of 1 is in raw pixels rather than dp, so the divider stays one pixel thick at
        // every screen density.
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
