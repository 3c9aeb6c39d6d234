/*
 * Supplies the rows of a load-more list of companies. Each row shows a trimmed company name with
 * its verified mark and a colleague count, and a click reports the name and id to a registered
 * listener. The base adapter calls the basic count, view-type, create and bind hooks. ButterKnife
 * fills each holder's widgets when the holder is built.
 */
package com.norverio.xiangkes.userinfo.edit;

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
import com.norverio.xiangkes.base.bean.CompanyInfo;
import com.norverio.xiangkes.base.ui.VerifyCompanyTextView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;

import java.util.List;

public class CompanyAdapter extends LoadingMoreRecyclerViewAdapter {
    List<CompanyInfo> mCompanyInfoList;
    private OnCompanyClickListener mOnCompanyClickListener;
    Context mContext;
    /**
     * Keeps the caller's list by reference, so changes to it show up after notifyOurDataSetChange
     * is called.
     */
    public CompanyAdapter(Context context,List<CompanyInfo> companyInfos) {
        super(context);
        mCompanyInfoList = companyInfos;
        mContext = context;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Every company row uses the same layout, so one view type serves all positions.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        // A null list counts as empty, giving zero rows.
        return mCompanyInfoList ==null?0: mCompanyInfoList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return new CompanyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_company,parent,false));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompanyViewHolder viewHolder = ((CompanyViewHolder) holder);
        final CompanyInfo companyInfo = mCompanyInfoList.get(position);
        // The listener captures this position's CompanyInfo. It is replaced on each bind because
        // holders are recycled across positions.
        viewHolder.mRelativeLayouutRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnCompanyClickListener must be called before any row is clicked, because the
                // listener field is read here without a null check.
                mOnCompanyClickListener.onCompanyClick(companyInfo.getName(),companyInfo.getId());
            }
        });

        viewHolder.textViewCompanyName.setText(companyInfo.getName().trim());
        viewHolder.textViewCompanyName.setVerify(companyInfo.isVerified());
        // With a ucount of 5, the line reads 已有5个同事.
        viewHolder.textViewCompanyUsers.setText("已有"+companyInfo.getUcount()+"个同事");
    }

    @Override
    public void notifyOurDataSetChange() {
        notifyDataSetChanged();
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.relative_layout_company_rootview)
        LinearLayout mRelativeLayouutRootView;
        @Bind(R.id.text_view_company_name)
        VerifyCompanyTextView textViewCompanyName;
        @Bind(R.id.text_view_company_users)
        TextView textViewCompanyUsers;


        public CompanyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
    public void setOnCompanyClickListener(OnCompanyClickListener listener){
        this.mOnCompanyClickListener = listener;
    }
    public interface OnCompanyClickListener{
        void onCompanyClick(String companyName,String companyID);
    }
}
