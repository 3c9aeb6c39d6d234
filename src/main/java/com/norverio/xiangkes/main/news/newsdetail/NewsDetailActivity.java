/*
 * Shows one news article in an embedded WebView and handles praising, collecting, commenting,
 * sharing and, for the author, resubmitting the article for audit. onCreate reads the article id
 * and a fromGuide flag from the intent, builds the WebView, registers on the event bus and asks
 * the presenter for the article. The presenter answers through showData, which stores mNews, sets
 * up the toolbar by authorship and audit state, fills the counters and loads the article URL. The
 * click actions and most page callbacks read mNews, and most of those do nothing until showData
 * has run. Page scripts call back through ButtonInterface, and results from the share and bonus
 * screens return through onActivityResult.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.AddCommentEvent;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateArticleEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.util.BusinessCardUtils;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.main.ask.askcreate.AskSetMoneyActivity;
import com.norverio.xiangkes.share.NewsInfoShareActivity;
import com.norverio.xiangkes.web.WebViewActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

public class NewsDetailActivity extends MvpLceActivity<News, NewsDetailView, NewsDetailPresenter> implements NewsDetailView {
    /**
     * Intent extra key for the article id, used for this screen and when passing the id to the
     * comment list; ButtonInterface.clickNewsDetail writes the same value as a literal.
     */
    public static final String NEWS_ID = "news";

    /**
     * Request codes let onActivityResult tell which screen returned: the share page here, the
     * bonus page below.
     */
    private static final int SHARE_CODE = 11111;

    private static final int BONUS_INFORMATION = 10001;

    /**
     * Article returned by the presenter; null until showData, then changed in place by the event
     * handlers and by the praise and collect toggles.
     */
    private News mNews;

    @Bind(R.id.image_view_praise)
    ImageView mImageViewPraise;

    @Bind(R.id.text_view_praise_count)
    TextView mTextViewPraiseCount;

    @Bind(R.id.text_view_comment_count)
    TextView mTextViewCommentCount;

    /**
     * Not bound by ButterKnife: onCreate creates it and adds it to mLinearLayoutContainer, and
     * onDestroy destroys it.
     */
    WebView mWebView;

    @Bind(R.id.linear_layout_webview_container)
    LinearLayout mLinearLayoutContainer;

    @Bind(R.id.image_view_collect_content)
    ImageView mImageViewCollectContent;

    @Bind(R.id.relative_layout_comment)
    RelativeLayout mRelativeLayoutComment;

    /**
     * Locally stored user, read once in onCreate from the DBFlow User table; compared with the
     * article's author in showData and sent to the page script after a bonus.
     */
    private User mUser;

    private String mNewsId;

    /**
     * True when the activity is opened with the fromGuide extra; back and the toolbar's left
     * button then start MainActivity before finishing, instead of only finishing.
     */
    private boolean mFromGuide;

    /**
     * Host of the article URL, set in showData; links on this host over http or https load inside
     * the WebView, and every other link goes to an external app.
     */
    private String mContentHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFromGuide) {
                    Intent intent = new Intent(NewsDetailActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        mUser = new Select().from(User.class).querySingle();
        // Without these extras mNewsId stays null and mFromGuide false, and the presenter is still
        // asked for that id below.
        if (null != getIntent()) {
            mNewsId = getIntent().getStringExtra(NEWS_ID);
            mFromGuide = getIntent().getBooleanExtra("fromGuide", false);
        }
        setUpToolBar("文章详情", true);

        // The WebView is built from the application context and added to the container by hand, so
        // its lifecycle is forwarded in onResume, onPause and onDestroy below.
        mWebView = new WebView(getApplicationContext());
        mLinearLayoutContainer.removeAllViews();
        mLinearLayoutContainer.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Caching is off, so each load fetches the article from the network again.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page JavaScript reaches the @JavascriptInterface methods through a global object named
        // ButtonInterface.
        mWebView.addJavascriptInterface(new ButtonInterface(this), "ButtonInterface");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                String scheme = uri.getScheme();
                if (host != null && host.equalsIgnoreCase(mContentHost)
                        && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                    return false;
                }
                // If no installed app handles the URI, the exception is only logged, and the
                // WebView still does not navigate because true is returned.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error shows the WebView's error description as a short toast; the error
                // view from the LCE layout is not used for it.
                Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // Retrying from the error view shows the loading state and repeats the same request for
        // mNewsId.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                showLoadingView();
                getPresenter().getNewsDetail(mNewsId);
            }
        });

        // Registered before the first request so the onEvent handlers below receive posts;
        // onDestroy unregisters.
        EventBusManager.getEventBus().register(this);
        getPresenter().getNewsDetail(mNewsId);
    }

    @Override
    public void onBackPressed() {
        if (mFromGuide) {
            Intent intent = new Intent(NewsDetailActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of its container before destroy is called on it.
        super.onDestroy();
        EventBusManager.getEventBus().unregister(this);

        if (null != mLinearLayoutContainer) {
            mLinearLayoutContainer.removeAllViews();
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mWebView is created in onCreate, so it is already set when onResume and onPause run.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    /**
     * Event bus handler. An event that carries a News copies only its status and audit into mNews
     * and saves it. An event without one carries a new comment count, which updates the counter
     * and the stored article. Both branches need showData to have set mNews.
     */
    public void onEvent(UpdateArticleEvent updateArticleEvent) {
        if (updateArticleEvent.getNews() != null) {
            News news = updateArticleEvent.getNews();
            mNews.setStatus(news.getStatus());
            mNews.setAudit(news.getAudit());
            mNews.save();
        } else {
            showCommentNum(updateArticleEvent.getCount());
            mNews.setCommentCount(updateArticleEvent.getCount());
            mNews.save();
        }
    }

    /**
     * Bumps the local count by one (4 becomes 5) without asking the server, then has the page
     * script reload its comment list. Unlike the count event, this change is not saved.
     */
    public void onEvent(AddCommentEvent addCommentEvent) {
        mNews.setCommentCount(mNews.getCommentCount() + 1);
        showCommentNum(mNews.getCommentCount());
        refreshWebViewComment();
    }

    /**
     * A zero count hides the label with INVISIBLE, which keeps its space in the layout; any other
     * count is shown as text.
     */
    private void showCommentNum(int count) {
        if (count == 0) {
            mTextViewCommentCount.setVisibility(View.INVISIBLE);
        } else {
            mTextViewCommentCount.setVisibility(View.VISIBLE);
            mTextViewCommentCount.setText(String.valueOf(count));
        }
    }

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenterImpl();
    }

    /**
     * Opens the comment editor with the article id; unlike the other actions, this one does not
     * need mNews to be loaded.
     */
    @OnClick(R.id.button_edit_comment)
    public void gotoCommentActivity() {
        Intent intent = new Intent();
        intent.setClass(this, CommentActivity.class);
        intent.putExtra("id", mNewsId);
        startActivity(intent);
    }

    @OnClick(R.id.relative_layout_comment_count)
    public void gotoCommentListActivity() {
        if (mNews == null) return;
        Intent intent = new Intent();
        intent.setClass(this, NewsCommentActivity.class);
        intent.putExtra(NEWS_ID, mNewsId);
        // mNews is null until showData, so taps before the article has loaded are ignored above.
        intent.putExtra("count", mNews.getCommentCount());
        startActivity(intent);
    }

    @OnClick(R.id.relative_layout_praise_count)
    public void praiseNews() {
        // Praise is a toggle: the local flag flips at once, the icon is redrawn, and the presenter
        // receives the article's server id. showPraiseCount then sets the icon again from the same
        // flag.
        if (mNews != null) {
            if (mNews.hasPraiseBefore()) {
                mNews.setHasPraiseBefore(false);
                mImageViewPraise.setImageResource(R.drawable.ic_detail_praise_normal);
            } else {
                mNews.setHasPraiseBefore(true);
                mImageViewPraise.setImageResource(R.drawable.ic_detail_praise_active);
            }
            showPraiseCount(mNews);
            getPresenter().praiseNews(mNews.getServerId());
            // The same scale animation plays for praise and collect.
            Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_praise);
            mImageViewPraise.startAnimation(scaleAnimation);
        }
    }

    @Override
    public void onSendAuditSuccess(News news) {
        // Because this activity is registered on the bus, the post also reaches its own
        // onEvent(UpdateArticleEvent), which copies the new status and audit into mNews and saves
        // it.
        EventBusManager.getEventBus().post(new UpdateArticleEvent(news));
        // Clearing the toolbar text and making it unclickable removes the resubmit action after a
        // successful submission.
        setToolbarRightText("");
        setToolbarRightClickable(false);
        DialogContent dialogContent = new DialogContent.DialogContentBuilder().setActivity(this).setContent("文章提交审核成功，请耐心等待后台审核").setUseSingleConfirmButton(true).setCenterButtonClickListener(new DialogConfirmCallback() {
            @Override
            public void onButtonClick(MaterialDialog dialog, Button button) {
                dialog.dismiss();
            }
        }).build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    @Override
    public void showData(News data) {
        super.showData(data);
        mNews = data;
        // For the author's own article, the comment bar is hidden while the article is under audit
        // or rejected. A rejected article gets a toolbar action that resubmits it, and an approved
        // one gets share. Any other reader always gets the comment bar and share.
        if (mUser.getServerId().equals(mNews.getAuthor())) {//作者自己的文章
            if (mNews.isAuditing() || mNews.isAuditNoPass()) {
                mRelativeLayoutComment.setVisibility(View.GONE);
            } else {
                mRelativeLayoutComment.setVisibility(View.VISIBLE);
            }
            if (mNews.isAuditNoPass()) {//未通过
                setToolbarRightText("提审");
                setToolbarRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickUploadFile();
                    }
                });
            } else if (mNews.isAuditPass()) {
                //审核通过
                setToolbarRightTextImage(R.drawable.ic_share);
                setToolbarRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterSharePage();
                    }
                });
            }
        } else {
            mRelativeLayoutComment.setVisibility(View.VISIBLE);
            setToolbarRightTextImage(R.drawable.ic_share);
            setToolbarRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterSharePage();
                }
            });
        }
        showCommentNum(mNews.getCommentCount());
        showPraiseCount(mNews);
        if (data.isMyCollectNews()) {
            mImageViewCollectContent.setImageResource(R.drawable.ic_collect_actived);
        } else {
            mImageViewCollectContent.setImageResource(R.drawable.ic_collect_normal);
        }
        // mContentHost is recorded before loading, so link checks in shouldOverrideUrlLoading
        // compare against this article's host; a null URL leaves it null.
        mContentHost = data.getNewUrl() == null ? null : Uri.parse(data.getNewUrl()).getHost();
        mWebView.loadUrl(data.getNewUrl());
    }

    /**
     * Draws the praise count and icon from the given article; a zero count hides the number, as in
     * showCommentNum.
     */
    private void showPraiseCount(News news) {
        if (news.getPraise() == 0) {
            mTextViewPraiseCount.setVisibility(View.INVISIBLE);
        } else {
            mTextViewPraiseCount.setVisibility(View.VISIBLE);
            mTextViewPraiseCount.setText(String.valueOf(news.getPraise()));
        }
        if (news.hasPraiseBefore()) {
            mImageViewPraise.setImageResource(R.drawable.ic_detail_praise_active);
        } else {
            mImageViewPraise.setImageResource(R.drawable.ic_detail_praise_normal);
        }
    }

    @OnClick(R.id.relative_layout_collect_news)
    public void starContent() {
        if (mNews != null) {
            if (mNews.isMyCollectNews()) {
                mNews.setMyCollectNews(false);
                mImageViewCollectContent.setImageResource(R.drawable.ic_collect_normal);
            } else {
                mNews.setMyCollectNews(true);
                mImageViewCollectContent.setImageResource(R.drawable.ic_collect_actived);
            }
            getPresenter().collectNews(mNews.getServerId(), mNews.isMyCollectNews());
            Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_praise);
            mImageViewCollectContent.startAnimation(scaleAnimation);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored entirely.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case BONUS_INFORMATION: {
                // After a bonus is set, the current user's id and avatar URL are passed as quoted
                // string arguments to the page function appendBonusUser.
                String callUrl = "javascript:appendBonusUser('" + mUser.getServerId() + "','" + mUser.getAvatarUrl() + "')";
                mWebView.loadUrl(callUrl);
            }
            break;
        }
        if (resultCode == RESULT_OK) {
            // The share page returns the chosen target in the target extra; -1, the default when
            // the extra is missing, means nothing is reported to the presenter.
            if (requestCode == SHARE_CODE && data != null) {
                int target = data.getIntExtra("target", -1);
                if (target != -1) {
                    getPresenter().shareInformation(mNewsId, target);
                }
            }
        }
    }

    private void enterSharePage() {
        if (mNews != null) {
            Intent intent = new Intent();
            intent.setClass(this, NewsInfoShareActivity.class);
            // The whole News object travels in the intent, so News must be storable as an intent
            // extra.
            intent.putExtra("news", mNews);
            startActivityForResult(intent, SHARE_CODE);
        }
    }

    private void refreshWebViewComment() {
        // Runs the page function reloadComments with this article's server id so the page redraws
        // its comments.
        String callUrl = "javascript:reloadComments('" + mNews.getServerId() + "')";
        mWebView.loadUrl(callUrl);
    }

    //javascript接口供webview调用
    public class ButtonInterface {
        /**
         * Activity used as the context for the bonus intent; the other callbacks use
         * NewsDetailActivity.this directly.
         */
        Activity mActivity;

        public ButtonInterface(Activity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void clickBonus(String state) {
            if ("1".equals(state)) {
                Intent intent = new Intent(mActivity, AskSetMoneyActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("information", mNewsId);
                startActivityForResult(intent, BONUS_INFORMATION);
            }
        }

        @JavascriptInterface
        public void clickNewsDetail(String newsId) {
            Intent intent = new Intent();
            intent.setClass(NewsDetailActivity.this, NewsDetailActivity.class);
            intent.putExtra("news", newsId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void clickGoProfile(String personId, String userType) {
            // userType arrives as text; a value that is not a number is caught and logged, and no
            // profile opens.
            try {
                int type = Integer.parseInt(userType);
                BusinessCardUtils.gotoBusinessCardActivity(NewsDetailActivity.this, personId, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void clickMoreComments(String url) {
            Intent intent = new Intent();
            intent.setClass(NewsDetailActivity.this, NewsCommentActivity.class);
            intent.putExtra(NEWS_ID, mNewsId);
            intent.putExtra("count", mNews.getCommentCount());
            startActivity(intent);
        }

        @JavascriptInterface
        public void clickOpenUrl(String url) {
            Intent intent = new Intent(NewsDetailActivity.this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "如何发表");
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation before resubmitting; only the right button calls sendAudit, and
     * success comes back through onSendAuditSuccess.
     */
    private void clickUploadFile() {
        if (mNews != null) {
            DialogContent dialogContent = new DialogContent.DialogContentBuilder().setActivity(this).setContent("确认将文章提交审核？").setLefButtonText("暂时不").setRightButtonText("提交").setLeftButtonClickListener(new DialogConfirmCallback() {
                @Override
                public void onButtonClick(MaterialDialog dialog, Button button) {
                    dialog.dismiss();
                    return;
                }
            }).setRightButtonClickListener(new DialogConfirmCallback() {
                @Override
                public void onButtonClick(MaterialDialog dialog, Button button) {
                    getPresenter().sendAudit(mNews);
                    dialog.dismiss();
                    return;
                }
            }).build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        }
    }
}
