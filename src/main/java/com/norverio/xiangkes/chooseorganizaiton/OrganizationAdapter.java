/*
 * Lists the organizations as rows whose background shade shows which one is selected. A tap on a
 * row's name goes to the registered listener as onParentItemClick with the row position. The
 * selected flag is read from the Organization items themselves, so whoever changes the flags must
 * notify this adapter to redraw.
 */
package com.norverio.xiangkes.chooseorganizaiton;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Organization;

import java.util.List;

public class OrganizationAdapter extends RecyclerView.Adapter<OrganizationAdapter.OrganizationViewHolder> {

    private Context mContext;
    private List<Organization> mOrganizationList;
    private OnOrganizationItemClickListener mOnOrganizationItemClickListener;

    public OrganizationAdapter(Context context, List<Organization> organizationList) {
        mContext = context;
        mOrganizationList = organizationList;
    }

    @Override
    public OrganizationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrganizationViewHolder organizationViewHolder =
                new OrganizationViewHolder(LayoutInflater.from(mContext).
                        inflate(R.layout.item_view_organization_parent, parent, false));
        return organizationViewHolder;
    }

    @Override
    public void onBindViewHolder(OrganizationViewHolder holder, final int position) {
        // Selected rows get the color_f1f1f1 background and all others color_ffffff.
        Organization p = mOrganizationList.get(position);
        if (p.isSelected()) {
            holder.mLinearLayoutOrganizationParent.setBackgroundResource(R.color.color_f1f1f1);
        } else {
            holder.mLinearLayoutOrganizationParent.setBackgroundResource(R.color.color_ffffff);
        }
        holder.mTextViewOrganizationParentName.setText(p.getText());
        // Only the name text view takes the click; the row container gets no listener here.
        holder.mTextViewOrganizationParentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOrganizationItemClickListener != null) {
                    // The position is the one captured at bind time; the fragment uses it to index
                    // the same list it passed to this adapter.
                    mOnOrganizationItemClickListener.onParentItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOrganizationList.size();
    }

    public void setOnOrganizationItemClickListener(OnOrganizationItemClickListener onOrganizationItemClickListener) {
        mOnOrganizationItemClickListener = onOrganizationItemClickListener;
    }

    public class OrganizationViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_view_organization_parent_name)
        TextView mTextViewOrganizationParentName;
        @Bind(R.id.linear_layout_organization_parent)
        LinearLayout mLinearLayoutOrganizationParent;


        public OrganizationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
