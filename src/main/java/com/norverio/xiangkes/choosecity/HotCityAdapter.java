/*
 * Feeds a grid or list of hot cities, one TextView per City showing its name. Cells are built in
 * code with a white, rounded, grey-framed background and a fixed height. Recycled cells are reused
 * whenever they are TextViews, so only the text changes on rebind.
 */
package com.norverio.xiangkes.choosecity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 热门城市的格子: one framed, centred name per city. The cells are built in code.
 */
public class HotCityAdapter extends BaseAdapter {

    private Context mContext;
    private List<City> mHotCityList;

    public HotCityAdapter(Context context, List<City> hotCityList) {
        mContext = context;
        mHotCityList = hotCityList;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mHotCityList == null ? 0 : mHotCityList.size();
    }

    @Override
    public City getItem(int position) {
        return mHotCityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Any recycled TextView already has the cell styling, so only new cells are built.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = createCityTextView();
        }
        textView.setText(getItem(position).getText());
        return textView;
    }

    private TextView createCityTextView() {
        TextView textView = new TextView(mContext);
        // AbsListView layout params match what a list or grid parent expects from getView.
        textView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36)));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // At density 1.5, 0.5 dp is 0.75 px, which truncates to 0, so the frame is kept at least 1
        // px wide.
        background.setStroke(Math.max(1, dpToPx(0.5f)), Color.parseColor("#dddddd"));
        background.setCornerRadius(dpToPx(2));
        textView.setBackgroundDrawable(background);
        return textView;
    }

    private int dpToPx(float dp) {
        // The cast truncates rather than rounds: 36 dp at density 1.5 is 54 px, but 0.5 dp at
        // density 1 is 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }
}
