/*
 * A single-column dropdown menu that shows a FilterItem's entries in a RecyclerView with line
 * dividers. The constructor stores the filter and runs init, which inflates the layout, binds the
 * RecyclerView and attaches a SingleColumnMenuAdapter built from that filter. The click listener
 * is passed through to the adapter, which reports the chosen entry.
 */
package com.norverio.xiangkes.main.resource.category.singlecolumn;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.FullyShowLinearLayoutManager;
import com.norverio.xiangkes.main.resource.category.filter.FilterItem;

public class SingleColumnMenu extends LinearLayout {

    @Bind(R.id.recycler_view_filter)
    RecyclerView mRecyclerViewFilter;

    private SingleColumnMenuAdapter mSingleColumnMenuAdapter;
    private FilterItem mFilter;

    private OnFilterItemClickListener mOnFilterItemClickListener;

    public SingleColumnMenu(Context context, FilterItem filter) {
        super(context);

        // The filter must be stored before init runs, because init passes it to the adapter.
        mFilter = filter;

        init();
    }

    /**
     * This works only after construction, because init must first create the adapter. Taps made
     * before a listener is set are not reported.
     */
    public void setOnFilterItemClickListener(OnFilterItemClickListener onFilterItemClickListener){
        mOnFilterItemClickListener = onFilterItemClickListener;
        mSingleColumnMenuAdapter.setOnFilterItemClickListener(mOnFilterItemClickListener);
    }

    private void init() {
        inflate(getContext(), R.layout.single_column_menu, this);

        // Binding has to follow the inflate call, since the RecyclerView only exists once the
        // layout is attached to this view.
        ButterKnife.bind(this);

        mRecyclerViewFilter.setLayoutManager(new FullyShowLinearLayoutManager(getContext()));
        //添加分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .setLeftMarginResource(R.dimen.common_margin_left_right)
                .setRightMarinResource(R.dimen.common_margin_left_right)
                .build();

        // Dividers use the common side margin on both the left and the right.
        mRecyclerViewFilter.addItemDecoration(dividerItemDecoration);
        mSingleColumnMenuAdapter = new SingleColumnMenuAdapter(getContext(), mFilter);
        mRecyclerViewFilter.setAdapter(mSingleColumnMenuAdapter);
    }
}
