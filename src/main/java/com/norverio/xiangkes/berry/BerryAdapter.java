/*
 * Adapts a list of BerryLog entries to LoadingMoreRecyclerViewAdapter, which asks for the basic
 * item count, type, holder and binding. Each row shows a memo, a formatted date and a signed berry
 * amount. A null list counts as zero rows. BerryViewHolder binds its three text views through
 * ButterKnife.
 */
package com.norverio.xiangkes.berry;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.BerryLog;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.util.StringUtils;

import java.util.List;

public class BerryAdapter extends LoadingMoreRecyclerViewAdapter {

    List<BerryLog> mBerryLogList;

    Context mContext;

    public BerryAdapter(Context context, List<BerryLog> berryLogList) {
        super(context);
        mBerryLogList = berryLogList;
        mContext = context;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // All log rows share a single view type.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return mBerryLogList == null ? 0 : mBerryLogList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return new BerryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_berry, parent, false));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        BerryViewHolder viewHolder = (BerryViewHolder) holder;
        BerryLog berryLog = mBerryLogList.get(position);
        // Recharge entries replace the memo with the payment channel (balance, WeChat or Alipay
        // for method 0, 1 or 2) followed by the money amount.
        if ("莓果充值".equals(berryLog.getMemo())) {
            switch (berryLog.getMethod()) {
                case 0:
                    // 0：余额支付
                    viewHolder.mTextViewBerryMemo.setText("余额充值" + "  ￥" + berryLog.getMoney());
                    break;
                case 1:
                    // 1：微信支付
                    viewHolder.mTextViewBerryMemo.setText("微信充值" + "  ￥" + berryLog.getMoney());
                    break;
                case 2:
                    // 2：支付宝支付
                    viewHolder.mTextViewBerryMemo.setText("支付宝充值" + "  ￥" + berryLog.getMoney());
                    break;
            }
        } else {
            viewHolder.mTextViewBerryMemo.setText(berryLog.getMemo());
        }


        viewHolder.mTextViewBerryDate.setText(StringUtils.getyyyyMMddHHmmString(berryLog.getDate()));
        // The sign comes from isAdd, so a spend of 30 berries reads "- 30".
        String detailString = (berryLog.isAdd() ? "+ " : "- ") + berryLog.getBerry();
        viewHolder.mTextViewBerryDetail.setText(detailString);
    }

    /**
     * The base adapter's refresh hook, forwarded to a full notifyDataSetChanged.
     */
    @Override
    public void notifyOurDataSetChange() {
        notifyDataSetChanged();
    }


    public class BerryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_view_berry_memo)
        TextView mTextViewBerryMemo;

        @Bind(R.id.text_view_berry_date)
        TextView mTextViewBerryDate;

        @Bind(R.id.text_view_berry_detail)
        TextView mTextViewBerryDetail;

        /**
         * ButterKnife.bind fills the three annotated fields from itemView at construction, so they
         * are ready before the first onBind call.
         */
        public BerryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
