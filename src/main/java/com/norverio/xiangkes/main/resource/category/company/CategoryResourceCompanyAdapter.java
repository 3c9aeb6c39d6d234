/*
 * Adapts a list of companies to rows that show a logo, a name marked as verified, and a city, and
 * reports row taps through OnCategoryItemClickListener. It keeps the very list passed to its
 * constructor, so whoever owns that list can add or replace entries and then call
 * notifyOurDataSetChange to redraw the rows.
 */
package com.norverio.xiangkes.main.resource.category.company;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ResourceCompany;
import com.norverio.xiangkes.base.ui.VerifyCompanyTextView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.main.resource.category.OnCategoryItemClickListener;

import java.util.List;

/**
 *
 * 发现页面根据分类搜索资源获得的资源Adapter
 **/

public class CategoryResourceCompanyAdapter extends LoadingMoreRecyclerViewAdapter {

    /**
     * Not copied: the item count and every bind read the list's current contents, so changes its
     * owner makes appear after a notify.
     */
    private List<ResourceCompany> mResourceCompanyList;

    private OnCategoryItemClickListener mOnCategoryItemClickListener;

    public CategoryResourceCompanyAdapter(Context context, List<ResourceCompany> resourceCompanies) {
        super(context);
        this.mResourceCompanyList = resourceCompanies;
    }

    public void setOnCategoryItemClickListener(OnCategoryItemClickListener onCategoryItemClickListener) {
        this.mOnCategoryItemClickListener = onCategoryItemClickListener;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // All company rows share one view type, so any holder that has been created can bind any
        // position.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return mResourceCompanyList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return new CategoryResourceCompanyAdapter.CompanyResourceViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_view_company_resource, parent, false));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryResourceCompanyAdapter.CompanyResourceViewHolder companyResourceViewHolder = (CategoryResourceCompanyAdapter.CompanyResourceViewHolder) holder;
        // The placeholder image shows until the logo at the company's URL has loaded into the
        // holder's ImageView.
        Glide.with(mContext).load(mResourceCompanyList.get(position).getImageUrl())
                .placeholder(R.drawable.ic_default_user_place_holder)
                .into(companyResourceViewHolder.mImageViewCompanyLogo);
        companyResourceViewHolder.mTextViewCompanyName.setText(mResourceCompanyList.get(position).getName());
        // Every row is marked verified, whatever the company data holds.
        companyResourceViewHolder.mTextViewCompanyName.setVerify(true);
        companyResourceViewHolder.mTextViewCompanyLocation.setText(mResourceCompanyList.get(position).getCity());
        // The click handler is rebuilt on each bind and reads the row at the position captured at
        // that time. With no listener set, the tap is ignored.
        companyResourceViewHolder.mRelativeLayoutResourceCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnCategoryItemClickListener) {
                    mOnCategoryItemClickListener.onResourceCompanyClick(mResourceCompanyList.get(position));
                }
            }
        });
    }

    @Override
    public void notifyOurDataSetChange() {
        super.notifyDataSetChanged();
    }

    /**
     * Holds one row's views, which are bound from the inflated item_view_company_resource layout
     * as soon as the holder is created.
     */
    class CompanyResourceViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.relative_layout_resource_company)
        RelativeLayout mRelativeLayoutResourceCompany;

        @Bind(R.id.image_view_company_logo)
        ImageView mImageViewCompanyLogo;

        @Bind(R.id.text_view_company_name)
        VerifyCompanyTextView mTextViewCompanyName;

        @Bind(R.id.text_view_company_location)
        TextView mTextViewCompanyLocation;

        public CompanyResourceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
