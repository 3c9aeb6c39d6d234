/*
 * Feeds a grid with one cell per CatalogResource, showing its text and loading its image URL
 * through Glide. The list given to the constructor is kept as the same reference, not copied, so a
 * refill of that list by its owner shows up on the next redraw. Cells are recycled through a
 * holder stored in each cell's tag.
 */
package com.norverio.xiangkes.main.resource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.CatalogResource;

import java.util.List;

public class CategoryResourceAdapter extends BaseAdapter {

    private List<CatalogResource> mResourceCategoryList;

    private Context mContext;

    public CategoryResourceAdapter(Context context, List<CatalogResource> resourceCategory) {

        mContext = context;
        mResourceCategoryList = resourceCategory;
    }

    @Override
    public int getCount() {
        return mResourceCategoryList.size();
    }

    @Override
    public CatalogResource getItem(int position) {
        return mResourceCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0; the click handler in ResourceAdapter looks items up by
        // position instead of by this id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResourceCategoryViewHolder resourceCategoryViewHolder;
        // A null convertView means no recycled cell is available, so one is inflated and its two
        // child views are cached in a holder; otherwise the holder saved in the tag is reused,
        // avoiding repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_view_item_resource_category, parent, false);
            resourceCategoryViewHolder = new ResourceCategoryViewHolder();
            resourceCategoryViewHolder.mTextViewCategoryText = (TextView) convertView.findViewById(R.id.text_view_resource_category_text);
            resourceCategoryViewHolder.mImageViewCategory = (ImageView) convertView.findViewById(R.id.image_view_resource_category_icon);
            convertView.setTag(resourceCategoryViewHolder);
        } else {
            resourceCategoryViewHolder = (ResourceCategoryViewHolder) convertView.getTag();
        }

        resourceCategoryViewHolder.mTextViewCategoryText.setText(mResourceCategoryList.get(position).getText());
        // The placeholder is shown until the image at the URL arrives, which also stops a recycled
        // cell from briefly showing its previous image.
        Glide.with(mContext).load(mResourceCategoryList.get(position).getImageUrl()).placeholder(R.drawable.ic_default_user_place_holder).into(resourceCategoryViewHolder.mImageViewCategory);

        return convertView;
    }

    class ResourceCategoryViewHolder {
        public TextView mTextViewCategoryText;
        public ImageView mImageViewCategory;
    }
}
