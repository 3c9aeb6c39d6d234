/*
 * Lists the entries of one FilterItem as a single-choice menu. Each entry is cast to
 * ResourceCatalogData to get its text. A parallel list of flags marks the selected row, which is
 * drawn in a different colour. A tap moves the selection, redraws all rows and reports a label and
 * the entry to the optional OnFilterItemClickListener. The first entry reports the filter's own
 * title instead of its text.
 */
package com.norverio.xiangkes.main.resource.category.singlecolumn;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.resource.category.filter.FilterItem;
import com.norverio.xiangkes.main.resource.category.filter.ResourceCatalogData;

import java.util.ArrayList;
import java.util.List;

//单列的下拉菜单适配器
public class SingleColumnMenuAdapter extends RecyclerView.Adapter<SingleColumnMenuAdapter.SingleColumnViewHolder> {

    public class SingleColumnViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.relative_layout_filter_item)
        RelativeLayout mRelativeFilterItem;

        @Bind(R.id.text_view_filter)
        TextView mTextViewFilter;

        public SingleColumnViewHolder(View itemView) {
            super(itemView);
            // Binds this holder's views from the inflated row layout.
            ButterKnife.bind(this, itemView);
        }
    }

    private Context mContext;

    private FilterItem mFilter;
    /**
     * One flag per filter entry, in the same order, with only one set to true at a time.
     */
    private List<Boolean> mSelectedFlag;
    private OnFilterItemClickListener mOnFilterItemClickListener;

    public SingleColumnMenuAdapter(Context context, FilterItem filter) {
        mContext = context;
        mFilter = filter;

        // The first entry starts out selected. For 3 entries, the flags are [true, false, false].
        // An empty filter gives an empty list and no selection.
        mSelectedFlag = new ArrayList<>(mFilter.getFilterItem().size());

        for (int i = 0; i < mFilter.getFilterItem().size(); i ++){
            if (i == 0){ //默认选择第一个
                mSelectedFlag.add(true);
            } else {
                mSelectedFlag.add(false);
            }
        }
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener onFilterItemClickListener){
        mOnFilterItemClickListener = onFilterItemClickListener;
    }

    @Override
    public SingleColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleColumnViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_view_single_column_menu, parent, false));
    }

    @Override
    public int getItemCount() {
        return mFilter.getFilterItem().size();
    }

    @Override
    public void onBindViewHolder(SingleColumnViewHolder holder, final int position) {

        // Every entry is assumed to be a ResourceCatalogData, and its text becomes the row label.
        holder.mTextViewFilter.setText(((ResourceCatalogData) mFilter.getFilterItem().get(position)).getText());

        // The selected row uses color_1, and every other row uses color_7.
        if (mSelectedFlag.get(position)){
            holder.mTextViewFilter.setTextColor(mContext.getResources().getColor(R.color.color_1));
        } else {
            holder.mTextViewFilter.setTextColor(mContext.getResources().getColor(R.color.color_7));
        }

        holder.mRelativeFilterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection becomes only the tapped row. Tapping position 2 of 3 gives [false,
                // false, true].
                for (int i = 0; i < mSelectedFlag.size(); i ++){
                    if (i == position){
                        mSelectedFlag.set(i, true);
                    } else {
                        mSelectedFlag.set(i, false);
                    }
                }

                // All rows are redrawn, so the previously selected row loses its highlight colour
                // too.
                notifyDataSetChanged();
                if (mOnFilterItemClickListener != null){
                    // The first entry reports the filter's own title as the label. For any other
                    // entry, its text becomes the label. The entry itself is passed in both cases.
                    if (position == 0){ //如果选择第一个，则不更新文字
                        mOnFilterItemClickListener.onFilterItemClick(mFilter.getItemTitle(), (ResourceCatalogData) mFilter.getFilterItem().get(position));
                    } else {
                        mOnFilterItemClickListener.onFilterItemClick(((ResourceCatalogData) mFilter.getFilterItem().get(position)).getText(), (ResourceCatalogData) mFilter.getFilterItem().get(position));
                    }
                }

            }
        });

    }
}
