/*
 * An endlessly scrolling, auto-advancing banner pager. setBannerResourceList copies the items and
 * builds an AdAdapter that reports Integer.MAX_VALUE pages for more than one item, and every pager
 * position is folded back onto a real item by getActualPosition. AdPlayHandler advances one page
 * after the current item's duration and reschedules itself. The page listener pauses it on drag
 * and restarts the countdown when scrolling goes idle. A click builds an Intent for the item's
 * banner type and passes it to OnAdItemClickListener, which decides whether to start it.
 */
package com.norverio.xiangkes.base.ui.ad;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.vendor.indicator.IconPagerAdapter;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;
import com.norverio.xiangkes.web.WebViewActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AdViewPager extends ViewPager {
    private int indicatorDrawableRes;
    /**
     * Moves to the next page. MSG_KEEP_SILENT has no case in handleMessage; its only effect is the
     * removeMessages call that runs for every message, which cancels a pending advance.
     */
    private static final int MSG_UPDATE_IMAGE = 1;
    private static final int MSG_KEEP_SILENT = 2;
    private AdPlayHandler mAdPlayHandler;

    private User mUser;

    private OnAdPageChangedListener onAdPageChangedListener;
    private OnAdItemClickListener onAdItemClickListener;
    /**
     * The adapter receives this same list, so setBannerResourceList refills it in place before
     * creating the new adapter.
     */
    private List<AdItem> mAdItemList = new ArrayList<>();

    public AdViewPager(Context context) {
        super(context);
        init();
    }

    public AdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AdViewPager);
        // Reads attribute index 0 and defaults to banner_indicator. The one-argument constructor
        // never sets this field, so it stays 0 there.
        indicatorDrawableRes = a.getResourceId(0, R.drawable.banner_indicator);
        a.recycle();

    }

    private void init() {
        // Loads the single stored User row at construction. Its server id fills the {uuid}
        // placeholders in external-link clicks.
        mUser = new Select().from(User.class).querySingle();
        mAdPlayHandler = new AdPlayHandler(this);
        addOnPageChangeListener(onPageChangeListener);
    }

    public void setOnAdPageChangedListener(OnAdPageChangedListener listener) {
        onAdPageChangedListener = listener;
    }

    public void setOnAdItemClickListener(OnAdItemClickListener listener) {
        onAdItemClickListener = listener;
    }

    public void setBannerResourceList(List<AdItem> list) {
        mAdItemList.clear();
        mAdItemList.addAll(list);
        // An offscreen limit equal to the item count keeps that many pages alive on each side of
        // the current one.
        setOffscreenPageLimit(mAdItemList.size());
        AdAdapter adapter = new AdAdapter(getContext(), mAdItemList, indicatorDrawableRes);
        setAdapter(adapter);
        // With one item there is nothing to rotate, so play stops. With more than one, startPlay
        // jumps to page 0 and schedules the first advance.
        if (list.size() > 1)
            mAdPlayHandler.startPlay();
        else
            mAdPlayHandler.stopPlay();
    }

    public void stopPlay() {
        mAdPlayHandler.stopPlay();
    }

    /**
     * Requires a non-empty list, because getActualPosition takes the position modulo its size.
     */
    public int getCurrentAdShowTime() {
        int currentItemPosition = getActualPosition(getCurrentItem());
        return mAdItemList.get(currentItemPosition).getDuration();
    }

    /**
     * Java's % keeps the sign of the dividend, so negatives are shifted up. With 3 items, 7 maps
     * to 1 and -1 maps to 2.
     */
    public int getActualPosition(int currentPosition) {
        int position = currentPosition % mAdItemList.size();
        return position < 0 ? position + mAdItemList.size() : position;
    }

    private OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (onAdPageChangedListener != null)
                onAdPageChangedListener.onPageScrolled(getActualPosition(position), positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            if (onAdPageChangedListener != null)
                onAdPageChangedListener.onPageSelected(getActualPosition(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The external listener gets every state change. The auto-play handling below applies
            // only when there is more than one item.
            if (onAdPageChangedListener != null)
                onAdPageChangedListener.onPageScrollStateChanged(state);

            if (mAdItemList == null) {
                return;
            }
            if (mAdItemList.size() <= 1) {
                return;
            }
            if (mAdPlayHandler == null)
                return;
            switch (state) {
                // Cancels the queued advance while the user drags.
                case SCROLL_STATE_DRAGGING:
                    // pause when user dragging
                    mAdPlayHandler.sendEmptyMessage(MSG_KEEP_SILENT);
                    break;

                // After any scroll settles, the countdown restarts from the full duration of the
                // page now shown, or play pauses if that duration is 0.
                case SCROLL_STATE_IDLE:
                    if (getCurrentAdShowTime() <= 0) {
                        mAdPlayHandler.sendEmptyMessage(MSG_KEEP_SILENT);
                    } else {
                        mAdPlayHandler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, getCurrentAdShowTime());
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Static, and holding the pager only through a WeakReference, so queued messages do not keep
     * the view alive. Once the pager is collected, an advance message does nothing and the chain
     * ends.
     */
    private static class AdPlayHandler extends Handler {
        WeakReference<AdViewPager> viewPagerReference;

        AdPlayHandler(AdViewPager viewHolder) {
            this.viewPagerReference = new WeakReference<AdViewPager>(viewHolder);
        }

        @Override
        public void handleMessage(Message msg) {
            AdViewPager viewPager = viewPagerReference.get();
            // Runs for every message before the switch, so at most one advance is ever pending.
            removeMessages(MSG_UPDATE_IMAGE);
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    if (viewPager != null) {
                        // The raw position keeps growing, and the adapter wraps it, so after the
                        // last item the first one shows again.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        if (viewPager.getCurrentAdShowTime() <= 0) {
                            sendEmptyMessage(MSG_KEEP_SILENT);
                        } else {
                            sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, viewPager.getCurrentAdShowTime());
                        }
                    }
                    break;
            }
        }

        void startPlay() {
            // Clears everything queued so that a new list never inherits the old schedule.
            removeCallbacksAndMessages(null);
            AdViewPager viewPager = viewPagerReference.get();
            if (viewPager != null) {
                viewPager.setCurrentItem(0);
                if (viewPager.getCurrentAdShowTime() <= 0) {
                    sendEmptyMessage(MSG_KEEP_SILENT);
                } else {
                    sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, viewPager.getCurrentAdShowTime());
                }
            }
        }

        void stopPlay() {
            removeCallbacksAndMessages(null);
        }
    }

    @SuppressWarnings("deprecation")
    private class AdAdapter extends PagerAdapter implements IconPagerAdapter {

        private Context mContext;
        private List<AdItem> mAdItemList;
        private int mIndicatorDrawableRes;

        public AdAdapter(Context context, List<AdItem> mAdItemList, int indicatorDrawableRes) {
            mContext = context;
            this.mAdItemList = mAdItemList;
            this.mIndicatorDrawableRes = indicatorDrawableRes;
        }

        @Override
        public int getIconResId(int index) {
            return mIndicatorDrawableRes;
        }

        @Override
        public int getCount() {
            if (mAdItemList == null) {
                return 0;
            } else {
                // Zero or one item gives the real count, so no looping. Two or more gives
                // Integer.MAX_VALUE so the pager can keep moving forward.
                return mAdItemList.size() <= 1 ? mAdItemList.size() : Integer.MAX_VALUE;
            }
        }

        public int getActualCount() {
            return mAdItemList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * Views outside the offscreen limit are removed from the container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the raw pager position onto an index in the real list.
            final int actualPosition = getActualPosition(position);
            ImageView itemView = new ImageView(mContext);
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final AdItem adItem = mAdItemList.get(actualPosition);
            Glide.with(mContext).load(adItem.getImageUrl()).placeholder(R.drawable.ic_big_news_place_holder).into(itemView);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a click does nothing, and the None type builds no Intent
                    // either.
                    if (onAdItemClickListener != null) {
                        switch (adItem.getBannerResourceType()) {
                            case None:
                                break;
                            case News:
                                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                                intent.putExtra("news", adItem.getParamId());
                                onAdItemClickListener.onAdItemClick(adItem, intent);
                                break;
                            case Resource:
                                intent = new Intent(mContext, ResourceBusinessCardActivity.class);
                                intent.putExtra("resource_id", adItem.getParamId());
                                onAdItemClickListener.onAdItemClick(adItem, intent);
                                break;
                            case ExternalLink:
                                intent = new Intent(mContext, WebViewActivity.class);
                                // For external links, bizid is the page URL, with "{uuid}"
                                // replaced by the stored user's server id.
                                intent.putExtra("url", adItem.getParamId().replace("{uuid}", mUser.getServerId()));
                                intent.putExtra("title", adItem.getText());
                                intent.putExtra("share", adItem.canShare());
                                intent.putExtra("share_id", adItem.getShareId());
                                intent.putExtra("share_title", adItem.getShareTitle());
                                intent.putExtra("share_content", adItem.getShareContent());
                                // The placeholder is replaced only in a non-empty share URL, and
                                // "" is sent otherwise.
                                intent.putExtra("share_url", TextUtils.isEmpty(adItem.getShareUrl()) ? "" : adItem.getShareUrl().replace("{uuid}", mUser.getServerId()));
                                intent.putExtra("share_image", adItem.getShareImageUrl());
                                intent.putExtra("share_type", adItem.getShareType());
                                onAdItemClickListener.onAdItemClick(adItem, intent);
                                break;
                        }
                    }
                }
            });

            ViewParent vp = itemView.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(itemView);
            }
            container.addView(itemView);
            return itemView;
        }
    }
}
