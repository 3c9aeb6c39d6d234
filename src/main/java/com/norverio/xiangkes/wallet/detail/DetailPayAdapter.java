/*
 * Turns a list of DetailPay entries into rows for the load-more recycler view through the base
 * adapter's basic-item hooks. Each row shows an icon, a colour and a sign chosen by whether the
 * entry is an expense, along with the memo and a date cut down from a full timestamp. The list is
 * held by reference, so entries the presenter appends appear after notifyDataSetChanged.
 */
package com.norverio.xiangkes.wallet.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.DetailPay;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DetailPayAdapter extends LoadingMoreRecyclerViewAdapter {

    private List<DetailPay> mDetailPayList;
    /**
     * Input is expected as year-month-day plus hours, minutes and seconds, and the output keeps
     * only year-month-day. Both formats belong to this adapter instance and are used only while
     * binding rows.
     */
    private SimpleDateFormat mOriginalDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat mTransformDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public DetailPayAdapter(Context context, List<DetailPay> detailPayList) {
        super(context);
        mDetailPayList = detailPayList;
    }

    /**
     * All rows share one layout, so a single type value is enough.
     */
    @Override public int getBasicItemViewType(int position) {
        return 0;
    }

    /**
     * The count is read live from the shared list, so it grows as pages are appended.
     */
    @Override public int getBasicItemCount() {
        return mDetailPayList.size();
    }

    @Override public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return new DetailPayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_detail_pay, parent,
                false));
    }

    @Override public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DetailPayViewHolder detailPayViewHolder = (DetailPayViewHolder) holder;
        DetailPay detailPay = mDetailPayList.get(position);
        // Expenses get the expense icon, colour resource color_18 and a minus prefix. Anything
        // else is treated as income and gets a plus prefix, so a total of 12.5 shows as -12.5 or
        // +12.5.
        if (detailPay.isExpense()) {
            detailPayViewHolder.mImageViewDetailPayDirection.setImageResource(R.drawable.ic_detail_pay_expand);
            detailPayViewHolder.mTextViewTotal.setTextColor(mContext.getResources().getColor(R.color.color_18));
            detailPayViewHolder.mTextViewTotal.setText("-" + detailPay.getTotal());
        } else {
            detailPayViewHolder.mImageViewDetailPayDirection.setImageResource(R.drawable.ic_detail_pay_income);
            detailPayViewHolder.mTextViewTotal.setTextColor(mContext.getResources().getColor(R.color.color_1));
            detailPayViewHolder.mTextViewTotal.setText("+" + detailPay.getTotal());
        }
        detailPayViewHolder.mTextViewMemo.setText(detailPay.getMemo());
        detailPayViewHolder.mTextViewTime.setText(getTransformDate(detailPay.getDate()));
    }

    // Reduces a full timestamp to its date part; returns the input unchanged if it cannot be parsed.
    private String getTransformDate(String date) {
        try {
            Date originalDate = mOriginalDateFormat.parse(date);
            date = mTransformDateFormat.format(originalDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Refreshes every row rather than a range.
     */
    @Override public void notifyOurDataSetChange() {
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views, which ButterKnife fills in the constructor so that binding can
     * set them directly.
     */
    public class DetailPayViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_view_detail_pay_direction)
        ImageView mImageViewDetailPayDirection;
        @Bind(R.id.text_view_memo)
        TextView mTextViewMemo;
        @Bind(R.id.text_view_time)
        TextView mTextViewTime;
        @Bind(R.id.text_view_total)
        TextView mTextViewTotal;

        public DetailPayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
