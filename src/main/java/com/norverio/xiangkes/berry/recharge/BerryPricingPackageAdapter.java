/*
 * Grid adapter for recharge packages that tracks a single selection in a parallel list of Boolean
 * flags, one per package, with the first package selected at the start. getView paints the
 * selected cell with a solid background and white text, paints the others with a drawable and
 * darker text colours, and then fills in berry count, any gift and the price. updateItemSelected
 * moves the selection and redraws, and getCurrentBerryRecharge reads it back when an order is
 * requested.
 */
package com.norverio.xiangkes.berry.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.BerryRecharge;

import java.util.ArrayList;
import java.util.List;

public class BerryPricingPackageAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<BerryRecharge> mBerryRechargeList;
    /**
     * Same length and order as mBerryRechargeList, with at most one entry true.
     */
    private List<Boolean> mBerryRechargeSelectedFlag;

    public BerryPricingPackageAdapter(Context context, List<BerryRecharge> berryRechargeList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mBerryRechargeList = berryRechargeList;
        // Index 0 starts selected, matching the first package's price that the activity gives the
        // payment view; an empty list gets no flags.
        mBerryRechargeSelectedFlag = new ArrayList<>(mBerryRechargeList.size());
        for (int i = 0; i < mBerryRechargeList.size(); i ++) {
            if (i == 0) {
                mBerryRechargeSelectedFlag.add(true);
            } else {
                mBerryRechargeSelectedFlag.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        return mBerryRechargeList.size();
    }

    @Override
    public BerryRecharge getItem(int position) {
        return mBerryRechargeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; the activity's click handler works from position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates the row and caches its child views only for a new row; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_view_berry_pricing_package, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mLinearLayoutPricingPackage = (LinearLayout) convertView.findViewById(R.id.linear_layout_pricing_package);
            viewHolder.mTextViewBerryCount = (TextView) convertView.findViewById(R.id.text_view_berry_count);
            viewHolder.mTextViewBerryGift = (TextView) convertView.findViewById(R.id.text_view_gift_count);
            viewHolder.mTextViewMoney = (TextView) convertView.findViewById(R.id.text_view_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background and all three text colours, so a recycled row never
        // keeps the previous row's selection look.
        if (mBerryRechargeSelectedFlag.get(position)) {
            viewHolder.mLinearLayoutPricingPackage.setBackgroundColor(mContext.getResources().getColor(R.color.color_20));
            viewHolder.mTextViewBerryCount.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            viewHolder.mTextViewBerryGift.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            viewHolder.mTextViewMoney.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        } else {
            viewHolder.mLinearLayoutPricingPackage.setBackgroundResource(R.drawable.bg_add_pic);
            viewHolder.mTextViewBerryCount.setTextColor(mContext.getResources().getColor(R.color.color_3));
            viewHolder.mTextViewBerryGift.setTextColor(mContext.getResources().getColor(R.color.color_6));
            viewHolder.mTextViewMoney.setTextColor(mContext.getResources().getColor(R.color.color_18));
        }

        viewHolder.mTextViewBerryCount.setText(mBerryRechargeList.get(position).getBerryCount() + "莓果");
        // The gift line is written only for a nonzero gift, e.g. a gift of 5 shows "(送5莓果)".
        if (mBerryRechargeList.get(position).getGiftCount() != 0) {
            viewHolder.mTextViewBerryGift.setText("(送" + mBerryRechargeList.get(position).getGiftCount() + "莓果)");
        }
        viewHolder.mTextViewMoney.setText("￥" + mBerryRechargeList.get(position).getMoney());
        return convertView;
    }

    /**
     * Returns the first flagged package, or null when no flag is set, as with an empty list.
     */
    public BerryRecharge getCurrentBerryRecharge() {
        for (int i = 0; i < mBerryRechargeSelectedFlag.size(); i ++) {
            if (mBerryRechargeSelectedFlag.get(i)) {
                return mBerryRechargeList.get(i);
            }
        }
        return null;
    }
    /**
     * Sets only the given index, clears every other flag, then asks the grid to redraw so the
     * colours change; a position outside the list clears every flag.
     */
    public void updateItemSelected(int position) {
        for (int i = 0; i < mBerryRechargeSelectedFlag.size(); i ++) {
            if (i == position) {
                mBerryRechargeSelectedFlag.set(i, true);
            } else {
                mBerryRechargeSelectedFlag.set(i, false);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Holds a row's child views in its tag so findViewById runs only when the row is inflated.
     */
    class ViewHolder {
        TextView mTextViewBerryCount;
        TextView mTextViewBerryGift;
        TextView mTextViewMoney;
        LinearLayout mLinearLayoutPricingPackage;
    }
}
