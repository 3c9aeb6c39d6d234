/*
 * Shows a full-width panel for one News article passed in the start intent, and picks its content
 * by comparing the article's author with the single stored User. Share clicks build
 * platform-specific ShareSDK parameters from the article and hand them to that platform with one
 * shared ShareCompleteListener. On success, that listener sets RESULT_OK with a target code and
 * closes the activity. Publish, resubmit and unpublish clicks go through the presenter, whose
 * success callbacks post an UpdateArticleEvent, show a toast and finish. Cancel and a tap on the
 * outer container close without setting a result.
 */
package com.norverio.xiangkes.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateArticleEvent;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ShareActivity extends MvpActivity<ShareView, SharePresenter> implements ShareView {

    /**
     * Intent extra key; the value must be a Serializable News, which onCreate reads once.
     */
    public static final String KEY_NEWS = "news";
    @Bind(R.id.image_view_publish_article)
    ImageView mImageViewPublishArticle;

    @Bind(R.id.text_view_publish_article)
    TextView mTextViewPublishArticle;

    @Bind(R.id.linear_layout_operate_article)
    LinearLayout mLinearLayoutOperateArticle;

    @Bind(R.id.linear_layout_publish)
    LinearLayout mLinearLayoutPublish;

    @Bind(R.id.relative_layout_share_article)
    RelativeLayout mRelativeLayoutShare;

    /**
     * Both are set in onCreate before any click can reach them; every share and publish method
     * reads mNews without a null check.
     */
    private News mNews;
    private User mUser;

    /**
     * One listener instance is reused by every platform share, so each result goes through the
     * same finish logic.
     */
    private ShareCompleteListener mShareComepleteListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen width but only as tall as the content, so the window wraps the panel rather
        // than filling the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.activity_share);

        mNews = (News) getIntent().getSerializableExtra(KEY_NEWS);
        // querySingle takes the first User row the query returns; the check below compares its
        // server id with the article's author.
        mUser = new Select().from(User.class).querySingle();
        // Throws if no User row exists or the extra is missing; the author sees the auditing
        // panel while his article is under audit, otherwise the publish and unpublish actions;
        // everyone else sees the share options.
        if (mUser.getServerId().equals(mNews.getAuthor())) {
            if (mNews.isAuditing()) {
                showAuditingStatus();
            } else {
                showUnpublishContent();
            }
        } else {
            showShareContent();
        }
        // Created after the panel state is chosen, but before any click handler can run, since
        // clicks only arrive once onCreate has returned.
        mShareComepleteListener = new ShareCompleteListener(this);
    }

    @Override
    public SharePresenter createPresenter() {
        return new SharePresenterImpl();
    }

    @Override
    public void onSendAuditSuccess(News news) {
        // Subscribers on the event bus get the updated article before this panel closes.
        EventBusManager.getEventBus().post(new UpdateArticleEvent(news));
        ToastUtils.show(getApplicationContext(), "提交审核成功");
        finish();
    }

    @Override
    public void onPublishSuccess(News news) {
        EventBusManager.getEventBus().post(new UpdateArticleEvent(news));
        ToastUtils.show(getApplicationContext(), "发布成功");
        finish();
    }

    @Override
    public void onUnpublishSuccess(News news) {
        EventBusManager.getEventBus().post(new UpdateArticleEvent(news));
        ToastUtils.show(getApplicationContext(), "下架成功");
        finish();
    }

    @OnClick(R.id.linear_layout_share_wechat_timeline)
    public void shareToWeChatTimeline() {
        // WeChat and Moments share as a web page card made of title, brief as text, link and logo
        // image.
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(mNews.getTitle());
        sp.setUrl(mNews.getShareUrl());
        sp.setText(mNews.getBrief());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(mNews.getShareLogoUrl());

        Platform wechatPlatform = ShareSDK.getPlatform(WechatMoments.NAME);

        wechatPlatform.setPlatformActionListener(mShareComepleteListener);
        wechatPlatform.share(sp);
    }

    @OnClick(R.id.linear_layout_share_wechat_friend)
    public void shareToWeChatFriend() {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle(mNews.getTitle());
        sp.setUrl(mNews.getShareUrl());
        sp.setText(mNews.getBrief());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(mNews.getShareLogoUrl());

        Platform wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);

        wechatPlatform.setPlatformActionListener(mShareComepleteListener);
        wechatPlatform.share(sp);
    }

    @OnClick(R.id.linear_layout_share_qzone)
    public void shareToQQZone() {
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(mNews.getTitle());
        // QQ and QZone take the link through setTitleUrl rather than setUrl, and set no share
        // type.
        sp.setTitleUrl(mNews.getShareUrl());
        sp.setText(mNews.getBrief());
        sp.setImageUrl(mNews.getShareLogoUrl());

        Platform qZonePlatform = ShareSDK.getPlatform(QZone.NAME);

        qZonePlatform.setPlatformActionListener(mShareComepleteListener);
        qZonePlatform.share(sp);
    }


    @OnClick(R.id.linear_layout_share_weibo)
    public void shareToWeibo() {
        try {
            // getPackageInfo throws NameNotFoundException when the Weibo client is absent, so the
            // catch below is the usual path for that case and shows the same install prompt.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.sina.weibo", 0);
            if (packageInfo == null) {
                showToast("请安装微博客户端再进行分享");
            } else {
                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                // Weibo gets no title or url field, so the title and link are joined with a space
                // into the text.
                sp.setText(mNews.getTitle() + " " + mNews.getShareUrl());
                sp.setImageUrl(mNews.getShareLogoUrl());

                Platform weiboPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
                weiboPlatform.isValid();
                weiboPlatform.setPlatformActionListener(mShareComepleteListener);
                weiboPlatform.share(sp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("请安装微博客户端再进行分享");
        }
    }

    @OnClick(R.id.linear_layout_share_qq_friend)
    public void shareToQQFriend() {
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(mNews.getTitle());
        sp.setTitleUrl(mNews.getShareUrl());
        sp.setText(mNews.getBrief());
        sp.setImageUrl(mNews.getShareLogoUrl());

        Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);

        qqPlatform.setPlatformActionListener(mShareComepleteListener);
        qqPlatform.share(sp);
    }

    @OnClick(R.id.linear_layout_publish_article)
    public void publishArticle() {
        // Nothing happens while the article is under audit; a rejected article is resubmitted for
        // audit, and any other state publishes it directly.
        if (!mNews.isAuditing()) {
            if (mNews.isAuditNoPass()) {
                getPresenter().sendAudit(mNews);
            } else {
                getPresenter().publishArticle(mNews, true);
            }
        }
    }

    @OnClick(R.id.linear_layout_unpublish_article)
    public void unpublishArticle() {
        // Unpublishing goes through the same presenter call as publishing, with the flag set to
        // false.
        getPresenter().publishArticle(mNews, false);
    }

    @OnClick(R.id.text_view_cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.relative_layout_container)
    public void clickOutsideArea() {
        finish();
    }

    public void showShareContent() {
        mRelativeLayoutShare.setVisibility(View.VISIBLE);
        mLinearLayoutOperateArticle.setVisibility(View.GONE);
        mLinearLayoutPublish.setVisibility(View.GONE);
    }

    /**
     * Only hides the share and auditing panels; the operate-article panel keeps the visibility the
     * layout gives it.
     */
    public void showUnpublishContent() {
        mRelativeLayoutShare.setVisibility(View.GONE);
        mLinearLayoutPublish.setVisibility(View.GONE);
    }

    /**
     * Reuses the publish panel as a status display with the auditing icon and text.
     */
    public void showAuditingStatus() {
        mRelativeLayoutShare.setVisibility(View.GONE);
        mLinearLayoutPublish.setVisibility(View.VISIBLE);
        mImageViewPublishArticle.setImageResource(R.drawable.ic_article_auditing);
        mTextViewPublishArticle.setText("审核中");
    }

    /**
     * Static, with a weak reference, so the listener holds no strong path to the activity after it
     * finishes.
     */
    static class ShareCompleteListener implements PlatformActionListener {
        private WeakReference<ShareActivity> activityWeakReference;

        public ShareCompleteListener(ShareActivity shareActivity) {
            this.activityWeakReference = new WeakReference<>(shareActivity);
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (activityWeakReference != null) {
                ShareActivity shareActivity = activityWeakReference.get();
                Intent intent = new Intent();
                if (shareActivity != null) {
                    shareActivity.setResult(Activity.RESULT_OK);
                    // Target codes are 1 for Weibo, 2 for QQ or QZone, and 0 for either WeChat
                    // channel; any other platform returns RESULT_OK with no target extra.
                    if (SinaWeibo.NAME.equals(platform.getName())) {
                        intent.putExtra("target", 1);
                    } else if (QZone.NAME.equals(platform.getName()) || QQ.NAME.equals(platform.getName())) {
                        intent.putExtra("target", 2);
                    } else if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                        intent.putExtra("target", 0);
                    }
                    shareActivity.setResult(Activity.RESULT_OK, intent);
                    shareActivity.finish();
                }
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    }
}
