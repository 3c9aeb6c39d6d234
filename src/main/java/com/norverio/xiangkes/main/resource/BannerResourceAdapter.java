/*
 * Feeds a ViewPager banner that loops without end: the pager is told there are Integer.MAX_VALUE
 * pages, and each requested position is folded back onto the real list. Every page is a fresh
 * center-cropped ImageView loaded through Glide. Its click opens a news detail, a resource card or
 * a web page according to the banner's parsed type and id. destroyItem removes exactly the view
 * that instantiateItem returned, and isViewFromObject relies on that view also being the page key.
 */
package com.norverio.xiangkes.main.resource;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.BannerResource;
import com.norverio.xiangkes.base.vendor.indicator.IconPagerAdapter;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;
import com.norverio.xiangkes.web.WebViewActivity;

import java.util.List;

public class BannerResourceAdapter extends PagerAdapter implements IconPagerAdapter {

    private Context mContext;
    private List<BannerResource> mBannerResourceList;

    /**
     * The list is kept by reference, not copied, and must be non-empty before the pager asks for
     * pages, since instantiateItem takes a remainder by its size.
     */
    public BannerResourceAdapter(Context context, List<BannerResource> bannerResource) {
        this.mContext = context;
        this.mBannerResourceList = bannerResource;
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.banner_indicator;
    }

    @Override
    public int getCount() {
        // A huge count lets the user swipe forward practically forever; getActualCount gives the
        // real number of banners.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getActualCount() {
        return mBannerResourceList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Removes the page's view from the container once the pager no longer keeps that position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        /**
         * 每次滑动的时候都会调用instantiateItem函数
         * 我们将数据数组的长度设置成跟ViewPager能显示的数量一样，然后让position无限增大
         * 当要使用数组里真正的数据时，对数组长度进行取余，因此打到了数据循环使用的目的
         */
        position %= mBannerResourceList.size();
        // Only a negative position can leave a negative remainder; for example -1 with 5 banners
        // gives -1, which is moved to 4. A position of 12 with 5 banners simply maps to 2.
        if (position < 0) {
            position = mBannerResourceList.size() + position;
        }

        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final BannerResource bannerResource = mBannerResourceList.get(position);
        Glide.with(mContext).load(bannerResource.getImageUrl()).placeholder(R.drawable.ic_big_news_place_holder).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type and id are parsed from the banner's param at click time; a None type
                // matches no case, so the click does nothing.
                switch (bannerResource.getBannerResourceType()) {
                    case News:
                        Intent intent = new Intent();
                        intent.setClass(mContext, NewsDetailActivity.class);
                        intent.putExtra("news", bannerResource.getParamId());
                        mContext.startActivity(intent);
                        break;
                    case Resource:
                        Intent intent1 = new Intent();
                        intent1.setClass(mContext, ResourceBusinessCardActivity.class);
                        intent1.putExtra("resource_id", bannerResource.getParamId());
                        mContext.startActivity(intent1);
                        break;
                    case ExternalLink:
                        // For an external link the parsed id carries the address to open, and the
                        // banner text becomes the page title.
                        Intent intent2 = new Intent(mContext, WebViewActivity.class);
                        intent2.putExtra("url", bannerResource.getParamId());
                        intent2.putExtra("title", bannerResource.getText());
                        mContext.startActivity(intent2);
                        break;
                }
            }
        });
        ViewParent vp = view.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }
}
