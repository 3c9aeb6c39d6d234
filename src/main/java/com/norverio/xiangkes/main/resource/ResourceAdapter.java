/*
 * Builds the resource home list in a RecyclerView from a ResourceHome: an ad banner row when there
 * are ad items, one category grid row, then one ResourcePersonView row per recommended resource.
 * The constructor and updateView copy the three lists out of the ResourceHome into adapter-owned
 * lists, and getItemCount, getItemViewType and onBindViewHolder all derive row positions from
 * whether the banner list is empty. Taps open a business card, a category screen or the ad's own
 * intent, each started from the stored Context.
 */
package com.norverio.xiangkes.main.resource;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.CatalogResource;
import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.bean.ResourceHome;
import com.norverio.xiangkes.base.ui.CustomGridView;
import com.norverio.xiangkes.base.ui.ResourcePersonView;
import com.norverio.xiangkes.base.ui.ad.AdItem;
import com.norverio.xiangkes.base.ui.ad.AdViewPager;
import com.norverio.xiangkes.base.ui.ad.OnAdItemClickListener;
import com.norverio.xiangkes.base.ui.ad.OnAdPageChangedListener;
import com.norverio.xiangkes.base.vendor.indicator.IconPageIndicator;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;
import com.norverio.xiangkes.main.resource.category.CategoryBaseResourceBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ResourceAdapter extends RecyclerView.Adapter {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, where hot rows fall to the default case.
     */
    private static final int RESOURCE_BANNER = 1;
    private static final int RESOURCE_CATEGORY = 2;
    private static final int RESOURCE_HOT = 3;

    private Context mContext;

    private ResourceHome mResourceHome;
    /**
     * These three lists are cleared and refilled in place, never replaced, so the grid adapter
     * holding mResourceCatalogList keeps seeing current data.
     */
    private List<Resource> mRecommendResourceList = new ArrayList<>();
    private List<AdItem> mResourceBannerList = new ArrayList<>();
    private List<CatalogResource> mResourceCatalogList = new ArrayList<>();

    public ResourceAdapter(Context context, ResourceHome resourceHome) {
        mContext = context;
        mResourceHome = resourceHome;
        initResourceList();
    }

    /**
     * Swaps in new data and redraws every row; rebinding the category row builds a fresh grid
     * adapter over the refilled list.
     */
    public void updateView(ResourceHome resourceHome) {
        mResourceHome = resourceHome;
        initResourceList();
        notifyDataSetChanged();
    }

    // Layout: optional banner first, then the category grid, then the hot resources.
    @Override
    public int getItemViewType(int position) {
        // With banners, position 0 is banner, 1 is category and 2 onward are hot; without, 0 is
        // category and 1 onward are hot. For example, with no ad items, position 0 keeps the
        // RESOURCE_CATEGORY default and position 1 becomes RESOURCE_HOT.
        int viewType = RESOURCE_CATEGORY;
        if (position == 0) {
            if (!mResourceBannerList.isEmpty()) {
                viewType = RESOURCE_BANNER;
            }
        } else if (position == 1) {
            if (mResourceBannerList.isEmpty()) {
                viewType = RESOURCE_HOT;
            }
        } else {
            viewType = RESOURCE_HOT;
        }
        return viewType;
    }

    /**
     * position is already an index into mRecommendResourceList, offset by the caller. The click
     * listener captures that index and reads the list when tapped, passing the resource id under
     * resource_id to the business card screen.
     */
    private void onBindHotResource(RecyclerView.ViewHolder holder, final int position) {
        HotResourceViewHolder hotResourceViewHolder = (HotResourceViewHolder) holder;
        hotResourceViewHolder.mResourcePersonView.setResource(mRecommendResourceList.get(position));

        hotResourceViewHolder.mResourcePersonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ResourceBusinessCardActivity.class);
                intent.putExtra("resource_id", mRecommendResourceList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    private void onBindCategoryResource(RecyclerView.ViewHolder holder) {
        final CategoryResourceViewHolder categoryResourceViewHolder = (CategoryResourceViewHolder) holder;
        // A new grid adapter is made on each bind, sharing mResourceCatalogList rather than a
        // copy.
        CategoryResourceAdapter categoryResourceAdapter = new CategoryResourceAdapter(mContext, mResourceCatalogList);
        categoryResourceViewHolder.mCustomGridView.setAdapter(categoryResourceAdapter);
        categoryResourceViewHolder.mCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The target activity is chosen from the catalog item's type, and title, id and
                // type are passed on to that screen.
                intent.setClass(mContext, CategoryBaseResourceBaseActivity.getActualCategoryResourceActivity(mResourceCatalogList.get(position).getType()));
                intent.putExtra("title", mResourceCatalogList.get(position).getText());
                intent.putExtra("id", mResourceCatalogList.get(position).getId());
                intent.putExtra("type", mResourceCatalogList.get(position).getType());
                mContext.startActivity(intent);
            }
        });
    }

    private void onBindBannerResource(RecyclerView.ViewHolder holder) {
        final BannerResourceViewHolder bannerResourceViewHolder = (BannerResourceViewHolder) holder;
        bannerResourceViewHolder.mViewPagerBannerResource.setBannerResourceList(mResourceBannerList);
        // The indicator is attached only after the pager has its list, then redrawn so it matches
        // the new page count.
        bannerResourceViewHolder.mCirclePageIndicator.setViewPager(bannerResourceViewHolder.mViewPagerBannerResource);
        bannerResourceViewHolder.mCirclePageIndicator.notifyDataSetChanged();
        bannerResourceViewHolder.mViewPagerBannerResource.setOnAdItemClickListener(new OnAdItemClickListener() {
            @Override
            public void onAdItemClick(AdItem adItem, Intent intent) {
                // Ad clicks start whatever intent the pager supplies for the tapped item.
                mContext.startActivity(intent);
            }
        });
        bannerResourceViewHolder.mViewPagerBannerResource.setOnAdPageChangedListener(new OnAdPageChangedListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page indices outside the banner list are ignored, so get cannot throw here.
                if (position < mResourceBannerList.size()) {
                    bannerResourceViewHolder.mTextViewResourceName.setText(mResourceBannerList.get(position).getName());
                    bannerResourceViewHolder.mTextViewResourcePosition.setText(mResourceBannerList.get(position).getText());
                    bannerResourceViewHolder.mCirclePageIndicator.setCurrentItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Captions and indicator start at item 0; index 0 exists because this row is only bound
        // when the banner list is non-empty.
        bannerResourceViewHolder.mTextViewResourceName.setText(mResourceBannerList.get(0).getName());
        bannerResourceViewHolder.mTextViewResourcePosition.setText(mResourceBannerList.get(0).getText());
        bannerResourceViewHolder.mCirclePageIndicator.setCurrentItem(0);
    }

    /**
     * Clearing first makes a repeated call replace the old contents rather than append to them.
     * addAll throws on a null list, so each ResourceHome getter must return a list, possibly
     * empty.
     */
    private void initResourceList() {
        mResourceBannerList.clear();
        mRecommendResourceList.clear();
        mResourceCatalogList.clear();
        mResourceBannerList.addAll(mResourceHome.getAdItemList());
        mRecommendResourceList.addAll(mResourceHome.getRecommendResourceList());
        mResourceCatalogList.addAll(mResourceHome.getCatalogResourceList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case RESOURCE_BANNER:
                holder = new BannerResourceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_banner_resource, parent, false));
                break;
            case RESOURCE_CATEGORY:
                holder = new CategoryResourceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_category_resource, parent, false));
                break;
            default:
                // Hot rows need no inflated layout: a new ResourcePersonView is itself the item
                // view.
                holder = new HotResourceViewHolder(new ResourcePersonView(mContext));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case RESOURCE_BANNER:
                onBindBannerResource(holder);
                break;
            case RESOURCE_CATEGORY:
                onBindCategoryResource(holder);
                break;
            default:
                // Subtract the header rows in front of the hot rows: one without banners, two
                // with. With two ads and three resources, positions 2 to 4 map to indices 0 to 2.
                if (mResourceBannerList.isEmpty()) {
                    onBindHotResource(holder, position - 1);
                } else {
                    onBindHotResource(holder, position - 2);
                }
                break;

        }
    }

    @Override
    public int getItemCount() {
        // The category row is always counted, even for an empty catalog list, and one more row is
        // added when there are banners. Three resources give 4 rows without banners and 5 with.
        return mResourceBannerList.isEmpty() ? (mRecommendResourceList.size() + 1) : (mRecommendResourceList.size() + 2);
    }

    class HotResourceViewHolder extends RecyclerView.ViewHolder {

        ResourcePersonView mResourcePersonView;

        public HotResourceViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder passes a ResourcePersonView as the item
            // view.
            mResourcePersonView = (ResourcePersonView) itemView;

        }
    }

    class CategoryResourceViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.grid_view_resource_category)
        CustomGridView mCustomGridView;

        public CategoryResourceViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @Bind fields from itemView as the holder is constructed.
            ButterKnife.bind(this, itemView);
        }
    }

    class BannerResourceViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_pager_banner_resource)
        AdViewPager mViewPagerBannerResource;
        @Bind(R.id.banner_indicator)
        IconPageIndicator mCirclePageIndicator;
        @Bind(R.id.text_view_resource_position)
        TextView mTextViewResourcePosition;
        @Bind(R.id.text_view_resource_name)
        TextView mTextViewResourceName;

        public BannerResourceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
