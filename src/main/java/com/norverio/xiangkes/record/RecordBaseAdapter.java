/*
 * Renders RecordBean rows as message records or call records, chosen by the type given at
 * construction, inside swipe rows that reveal a delete button. The list is the caller's own
 * object, held by reference, so removeItem and updateRecordEvaluate edit it in place by record id
 * and then redraw everything. Delete taps and call-row taps leave through one
 * OnButtonClickListener, which the fragment implements.
 */
package com.norverio.xiangkes.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.RecordBean;
import com.norverio.xiangkes.base.ui.loadmore.SwipeLoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.util.StringUtils;

import java.util.List;

public class RecordBaseAdapter extends SwipeLoadingMoreRecyclerViewAdapter {

    /**
     * True only for type 0; any other type renders call-record rows.
     */
    private boolean isMessage;

    private Context mContext;

    private List<RecordBean> mRecordBeanList;

    private OnButtonClickListener mOnButtonClickListener;

    public RecordBaseAdapter(Context context, List<RecordBean> recordBeans, int type) {
        super(context);

        mContext = context;
        mRecordBeanList = recordBeans;
        isMessage = (type == 0) ? true : false;
    }

    @Override
    public int getBasicItemViewType(int position) {
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        // A null list counts as empty, giving zero rows.
        return (mRecordBeanList == null ? 0 : mRecordBeanList.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_record, parent, false));
    }

    @Override
    public void onBindBasicViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final RecordViewHolder viewHolder = (RecordViewHolder) holder;

        final RecordBean recordBean = mRecordBeanList.get(position);

        viewHolder.mTextViewRecordInfo.setText(StringUtils.omitString(recordBean.getName()));

        // replace swaps every dash in the date for a dot, not just the first.
        viewHolder.mTextViewRecordDate.setText(recordBean.getDate().replace("-", "."));

        // Only asks the listener to delete by id; the row leaves the list later, when removeItem
        // is called.
        viewHolder.mLinearLayoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnButtonClickListener.onDelete(recordBean.getId());
            }
        });

        // A tap on an open row closes it.
        viewHolder.mSwipeLayoutRoot.setClickToClose(true);

        // Holders are recycled, so each branch resets the visibility of the views it uses instead
        // of relying on the layout defaults.
        if (isMessage) {
            viewHolder.mTextViewCallLong.setVisibility(View.GONE);
            // Message rows: sent with status 0 shows the failure text in color_18, sent with any
            // other status shows success in color_7, and received rows always use color_18.
            if (recordBean.isSend()) {
                if (recordBean.getStatus() == 0) {
                    viewHolder.mTextViewRecordStatus.setText("发送失败");
                    viewHolder.mTextViewRecordStatus.setTextColor(mContext.getResources().getColor(R.color.color_18));
                } else {
                    viewHolder.mTextViewRecordStatus.setTextColor(mContext.getResources().getColor(R.color.color_7));
                    viewHolder.mTextViewRecordStatus.setText("发送成功");
                }
            } else {
                viewHolder.mTextViewRecordStatus.setText("接收成功");
                viewHolder.mTextViewRecordStatus.setTextColor(mContext.getResources().getColor(R.color.color_18));
            }
        } else {
            // Only call rows open the detail screen; the status check skips taps while the row is
            // open or mid-swipe, so a tap that closes a row does not also navigate.
            viewHolder.mSwipeLayoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.mSwipeLayoutRoot.getOpenStatus() == SwipeLayout.Status.Close) {
                        mOnButtonClickListener.onRecordClick(recordBean);
                    }
                }
            });

            // Successful calls show color_7 and the duration text; only outgoing ones can show the
            // evaluate badge.
            if (recordBean.isSuccess()) {
                viewHolder.mTextViewRecordStatus.setTextColor(mContext.getResources().getColor(R.color.color_7));
                viewHolder.mTextViewCallLong.setVisibility(View.VISIBLE);
                viewHolder.mTextViewCallLong.setText("通话时长: " + recordBean.getDuration());

                if (recordBean.isSend()) {

                    viewHolder.mTextViewRecordStatus.setText("拨打成功");
                    // Status picks the badge: 1 gives a red background with color_18, 2 and 3 give
                    // gray with color_8 and different texts, and anything else hides it. Example:
                    // status 2 followed by updateRecordEvaluate becomes 3, so the text changes
                    // while the gray style stays.
                    if (recordBean.getStatus() == 1) {
                        viewHolder.mTextViewRecordEvaluate.setVisibility(View.VISIBLE);

                        viewHolder.mTextViewRecordEvaluate.setText("未评价");
                        viewHolder.mTextViewRecordEvaluate.setBackgroundResource(R.drawable.bg_button_red);
                        viewHolder.mTextViewRecordEvaluate.setTextColor(mContext.getResources().getColor(R.color.color_18));
                    } else if (recordBean.getStatus() == 2) {
                        viewHolder.mTextViewRecordEvaluate.setVisibility(View.VISIBLE);

                        viewHolder.mTextViewRecordEvaluate.setText("结算中");
                        viewHolder.mTextViewRecordEvaluate.setBackgroundResource(R.drawable.bg_button_gray);
                        viewHolder.mTextViewRecordEvaluate.setTextColor(mContext.getResources().getColor(R.color.color_8));
                    } else if (recordBean.getStatus() == 3) {
                        viewHolder.mTextViewRecordEvaluate.setVisibility(View.VISIBLE);

                        viewHolder.mTextViewRecordEvaluate.setText("已评价");
                        viewHolder.mTextViewRecordEvaluate.setBackgroundResource(R.drawable.bg_button_gray);
                        viewHolder.mTextViewRecordEvaluate.setTextColor(mContext.getResources().getColor(R.color.color_8));
                    } else {
                        viewHolder.mTextViewRecordEvaluate.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.mTextViewRecordStatus.setText("接听成功");
                    viewHolder.mTextViewRecordEvaluate.setVisibility(View.GONE);
                }
            } else {
                // Unanswered calls hide both duration and badge and use color_18; the text depends
                // only on direction.
                viewHolder.mTextViewRecordEvaluate.setVisibility(View.GONE);
                viewHolder.mTextViewCallLong.setVisibility(View.GONE);
                viewHolder.mTextViewRecordStatus.setTextColor(mContext.getResources().getColor(R.color.color_18));

                if (recordBean.isSend()) {
                    viewHolder.mTextViewRecordStatus.setText("对方未接");

                } else {
                    viewHolder.mTextViewRecordStatus.setText("未接电话");

                }
            }

        }

    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Same id for every position; it must match the SwipeLayout id in item_view_record.
        return R.id.swipe;
    }

    /**
     * Closes the swipe state at the matching index before removing the bean, then redraws the
     * whole list.
     */
    public void removeItem(String id) {
        for (int i = 0; i < mRecordBeanList.size(); i++) {
            if (mRecordBeanList.get(i).getId().equals(id)) {
                closeItem(i);
                mRecordBeanList.remove(i);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks a record evaluated by setting status 3, which onBindBasicViewHolder shows as the gray
     * evaluated badge on outgoing successful calls.
     */
    public void updateRecordEvaluate(String recordId) {
        for (int i = 0; i < mRecordBeanList.size(); i++) {
            if (mRecordBeanList.get(i).getId().equals(recordId)) {
                mRecordBeanList.get(i).setStatus(3);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Despite its name, this listener also receives row clicks.
     */
    public void setOnDeleteButtonClickListener(OnButtonClickListener onDeleteButtonClickListener) {
        mOnButtonClickListener = onDeleteButtonClickListener;
    }

    @Override
    public void notifyOurDataSetChange() {
        // Override of the base adapter's hook that just runs a full notifyDataSetChanged.
        super.notifyDataSetChanged();
    }

    /**
     * Holds one record row; its fields are filled by ButterKnife.bind in the constructor through
     * the matching ViewBinder.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_view_record_person_infor)
        TextView mTextViewRecordInfo;

        @Bind(R.id.text_view_record_date)
        TextView mTextViewRecordDate;

        @Bind(R.id.text_view_record_status)
        TextView mTextViewRecordStatus;

        @Bind(R.id.linear_layout_delete)
        LinearLayout mLinearLayoutDelete;

        @Bind(R.id.text_view_call_long)
        TextView mTextViewCallLong;

        @Bind(R.id.text_view_record_evaluate)
        TextView mTextViewRecordEvaluate;

        @Bind(R.id.swipe)
        SwipeLayout mSwipeLayoutRoot;

        RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by RecordBaseFragment: onDelete gets the record id from the delete button, and
     * onRecordClick gets the whole bean from a closed call row.
     */
    public interface OnButtonClickListener {
        void onDelete(String id);

        void onRecordClick(RecordBean recordBean);
    }
}
