/*
 * Opens a URL from the intent in a progress web view under a titled toolbar, optionally with a
 * share button. onCreate reads the page and share extras, builds the toolbar, then creates the web
 * view and loads the page. The lifecycle methods forward resume, pause and destroy to that view.
 * When the screen was opened from the guide, leaving by the toolbar or the back key first starts
 * MainActivity.
 */
package com.norverio.xiangkes.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.ui.ProgressWebView;
import com.norverio.xiangkes.main.MainActivity;

import java.util.Calendar;

public class WebViewActivity extends MosbyActivity {

    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String SHARE = "share";

    private boolean fromGuide = false;
    /**
     * Empty defaults are replaced by intent values in onCreate when an intent is present.
     */
    private String mUrl = "";
    private String mTitle = "";

    private ProgressWebView mWebview;
    private boolean mCanShare = false;

    @Bind(R.id.linear_layout_webview_container)
    LinearLayout mLinearLayoutWebviewContainer;

    /**
     * Same key strings as WebShareActivity's, so the share button forwards these extras without
     * renaming.
     */
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_IMAGE_URL = "share_image";
    public static final String SHARE_CONTENT = "share_content";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_ID = "share_id";
    public static final String SHARE_TYPE = "share_type";

    private String mShareUrl;
    private String mShareImageUrl;
    private String mShareContent;
    private String mShareTitle;
    private String mShareId;
    private int mShareType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadingline);

        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra(URL);
            // Picks the joiner for the timestamp parameter: "page?id=3" becomes
            // "page?id=3&random=<millis>", while "page" becomes "page?random=<millis>"; the
            // changing value gives each open a distinct URL.
            String seprator = "?";
            if (mUrl != null && mUrl.indexOf("?") != -1) {
                seprator = "&";
            }
            mUrl = mUrl + seprator + "random=" + Calendar.getInstance().getTimeInMillis();
            mTitle = getIntent().getStringExtra(TITLE);
            // A literal key with no constant here; callers must pass exactly "fromGuide".
            fromGuide = getIntent().getBooleanExtra("fromGuide", false);
            mCanShare = getIntent().getBooleanExtra(SHARE , false);
            // Share fields are read only when sharing is enabled; otherwise they stay null and no
            // share button is set up.
            if (mCanShare) {
                mShareUrl = getIntent().getStringExtra(SHARE_URL);
                mShareImageUrl = getIntent().getStringExtra(SHARE_IMAGE_URL);
                mShareContent = getIntent().getStringExtra(SHARE_CONTENT);
                mShareTitle = getIntent().getStringExtra(SHARE_TITLE);
                mShareId = getIntent().getStringExtra(SHARE_ID);
                mShareType = getIntent().getIntExtra(SHARE_TYPE, 0);
            }
        }


        setUpToolBar(mTitle, true);
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the back key in onKeyDown: entries from the guide go on to
                // MainActivity before this screen finishes.
                if (fromGuide) {
                    startActivity(new Intent(WebViewActivity.this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        });

        if (mCanShare) {
            setToolbarRightTextImage(R.drawable.ic_share);
            setToolbarRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Launches the share panel with the share extras, not the page URL that
                    // carries the added timestamp.
                    Intent intent = new Intent();
                    intent.setClass(WebViewActivity.this, WebShareActivity.class);
                    intent.putExtra(WebViewActivity.SHARE_ID, mShareId);
                    intent.putExtra(WebViewActivity.SHARE_TITLE, mShareTitle);
                    intent.putExtra(WebViewActivity.SHARE_CONTENT, mShareContent);
                    intent.putExtra(WebViewActivity.SHARE_URL, mShareUrl);
                    intent.putExtra(WebViewActivity.SHARE_IMAGE_URL, mShareImageUrl);
                    intent.putExtra(WebViewActivity.SHARE_TYPE, mShareType);
                    startActivity(intent);
                }
            });
        }

        // Created with the application context and added in code; removeAllViews first clears
        // anything the layout placed in the container.
        mWebview = new ProgressWebView(getApplicationContext());
        mLinearLayoutWebviewContainer.removeAllViews();
        mLinearLayoutWebviewContainer.addView(mWebview,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebview.getSettings();
        // JavaScript and zoom are set before loadUrl, so the first load already uses them.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        mWebview.loadUrl(mUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view is built in onCreate, so it exists by the time resume and pause are
        // forwarded to it.
        mWebview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLinearLayoutWebviewContainer != null) {

            // The view is detached from its container before destroy is called on it.
            mLinearLayoutWebviewContainer.removeAllViews();
            if (mWebview != null) {
                mWebview.removeAllViews();
                mWebview.destroy();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history; only when there is none does it leave the
        // screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            mWebview.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {


            if (fromGuide) {
                startActivity(new Intent(WebViewActivity.this, MainActivity.class));
            }
            finish();
        }
        // Back with no history still reaches the superclass after finish has been called.
        return super.onKeyDown(keyCode, event);
    }

}
