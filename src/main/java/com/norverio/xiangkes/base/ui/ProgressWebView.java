package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.norverio.xiangkes.base.util.UiUtils;

/**
 * WebView with a thin horizontal progress bar along its top edge. The bar follows the page's load
 * progress and hides when loading is done. Links open inside the view.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

    /**
     * Given in dp and converted to pixels for the screen's density.
     */
    private static final int PROGRESS_HEIGHT_DP = 3;
    /**
     * The colour of the fill layer.
     */
    private static final int PROGRESS_COLOR = 0xFF1E88E5;

    private ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        super(context);
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // Matches the 0 to 100 range WebChromeClient reports.
        mProgressBar.setMax(100);
        mProgressBar.setProgressDrawable(createProgressDrawable());
        mProgressBar.setIndeterminate(false);
        // WebView lays out children as an AbsoluteLayout, so the bar starts at x 0, y 0 of the
        // content.
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(PROGRESS_HEIGHT_DP, getContext()), 0, 0));

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means the load finished. The bar shows again at the next progress below 100,
                // such as the next page.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(GONE);
                } else {
                    // Avoids a visibility change on every progress step.
                    if (mProgressBar.getVisibility() != VISIBLE) {
                        mProgressBar.setVisibility(VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Without a client the system browser would open for every link followed from the page.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL loads in this view, whatever its scheme. Returning true tells the
                // WebView the load is already handled.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * A transparent track with a coloured fill clipped to the progress level.
     */
    private Drawable createProgressDrawable() {
        // ProgressBar sets the clip level from the progress. For example, 40 of 100 becomes level
        // 4000 of 10000, showing the left 40%.
        ClipDrawable fill = new ClipDrawable(new ColorDrawable(PROGRESS_COLOR), Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{new ColorDrawable(Color.TRANSPARENT), fill});
        // These ids let ProgressBar find which layer is the track and which it clips.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        return layers;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar is a child of the scrolling content, so it is moved along to stay on top of the
        // visible part of the page.
        if (mProgressBar != null) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
            // l and t are the scroll offsets; placing the bar there keeps it at the top left of
            // the visible area.
            lp.x = l;
            lp.y = t;
            mProgressBar.setLayoutParams(lp);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
