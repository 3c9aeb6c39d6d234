/*
 * Shows an action panel for one News passed in the intent, with contents chosen by whether the
 * locally stored user wrote it. Other readers share the article to one of five ShareSDK platforms;
 * the single ShareCompleteListener sets the result to RESULT_OK with a platform code and closes
 * the activity when a share completes. Authors publish, resubmit for audit or unpublish through
 * SharePresenter; its success callbacks post an UpdateArticleEvent, show a toast and close the
 * activity. onCreate must set mNews, mUser and the listener before any click handler runs.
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

public class NewsInfoShareActivity extends MvpActivity<ShareView, SharePresenter> implements ShareView {

    /**
     * Intent extra key for the Serializable News; onCreate casts and dereferences it directly, so
     * callers must always supply it.
     */
    public static final String KEY_NEWS = "news";
    @Bind(R.id.relative_layout_share_article)
    RelativeLayout mRelativeLayoutShare;
    @Bind(R.id.linear_layout_publish)
    LinearLayout mLinearLayoutPublish;
    @Bind(R.id.linear_layout_operate_article)
    LinearLayout mLinearLayoutOperateArticle;
    @Bind(R.id.image_view_publish_article)
    ImageView mImageViewPublishArticle;
    @Bind(R.id.text_view_publish_article)
    TextView mTextViewPublishArticle;
    /**
     * One listener instance serves every platform, so the result handling is the same wherever the
     * article is shared.
     */
    private ShareCompleteListener mShareCompleteListener;
    private News mNews;
    /**
     * The first User row in the local DBFlow database; onCreate compares its server id with the
     * article's author.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window span the screen width while its height wraps the panel's content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.activity_share);
        mNews = (News) getIntent().getSerializableExtra(KEY_NEWS);
        // querySingle returns one User row, and the branch below dereferences it immediately.
        mUser = new Select().from(User.class).querySingle();

        // The author sees the auditing status while his article is under audit, otherwise the
        // publish and unpublish actions; everyone else gets the share panel.
        if (mUser.getServerId().equals(mNews.getAuthor())) {
            if (mNews.isAuditing()) {
                showAuditingStatus();
            } else {
                showUnpublishContent();
            }
        } else {
            showShareContent();
        }
        // Created last in onCreate; the share handlers read it only on clicks, which come after
        // onCreate returns.
        mShareCompleteListener = new ShareCompleteListener(this);
    }

    @Override
    public SharePresenter createPresenter() {
        return new SharePresenterImpl();
    }

    @Override
    public void onSendAuditSuccess(News news) {
        // Posts the updated News, already saved by the presenter, on the app's event bus before
        // the toast and close.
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
        // The WeChat shares send a web-page card made of the title, the brief as text, the share
        // URL and the logo image.
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(mNews.getTitle());
        sp.setUrl(mNews.getShareUrl());
        sp.setText(mNews.getBrief());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(mNews.getShareLogoUrl());

        // A share completed on this platform makes the listener return the target code 0.
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(mShareCompleteListener);
        wechat.share(sp);
    }

    @OnClick(R.id.linear_layout_share_wechat_friend)
    public void shareToWeChatFriend() {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle(mNews.getTitle());
        sp.setUrl(mNews.getShareUrl());
        sp.setText(mNews.getBrief());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(mNews.getShareLogoUrl());

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(mShareCompleteListener);
        wechat.share(sp);
    }

    @OnClick(R.id.linear_layout_share_qzone)
    public void shareToQQZone() {

        // The QQ-family parameters take the link through setTitleUrl rather than setUrl and set no
        // share type; these shares return the target code 2.
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(mNews.getTitle());
        sp.setTitleUrl(mNews.getShareUrl());
        sp.setText(mNews.getBrief());
        sp.setImageUrl(mNews.getShareLogoUrl());

        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(mShareCompleteListener);
        qzone.share(sp);

    }

    @OnClick(R.id.linear_layout_share_weibo)
    public void shareToWeibo() {
        try {
            // getPackageInfo throws NameNotFoundException when the Weibo app is not installed, and
            // the catch below shows the same install prompt for that case as the null branch does.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.sina.weibo", 0);
            if (packageInfo == null) {
                showToast("请安装微博客户端再进行分享");
            } else {
                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                // No title or URL field is set for Weibo, so the text holds the title, a space,
                // then the share URL.
                sp.setText(mNews.getTitle() + " " + mNews.getShareUrl());
                sp.setImageUrl(mNews.getShareLogoUrl());

                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.isValid();
                weibo.setPlatformActionListener(mShareCompleteListener);
                weibo.share(sp);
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

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(mShareCompleteListener);
        qq.share(sp);

    }

    @OnClick(R.id.linear_layout_publish_article)
    public void publishArticle() {
        // While an audit is pending the click does nothing. A rejected article is resubmitted
        // through sendAudit, and any other article is published with open=true; after a
        // resubmission succeeds, the presenter marks the news as auditing.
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
        // Always sends open=false; on success the presenter calls back onUnpublishSuccess.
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

    /**
     * The reader's view: only the share panel is visible, and both author sections are hidden.
     */
    public void showShareContent() {
        mRelativeLayoutShare.setVisibility(View.VISIBLE);
        mLinearLayoutOperateArticle.setVisibility(View.GONE);
        mLinearLayoutPublish.setVisibility(View.GONE);
    }

    /**
     * Hides the share panel and the publish status, so the operate section keeps whatever
     * visibility the layout gives it.
     */
    public void showUnpublishContent() {
        mRelativeLayoutShare.setVisibility(View.GONE);
        mLinearLayoutPublish.setVisibility(View.GONE);
    }

    /**
     * Shows the publish section with the auditing icon and label; the operate section is left as
     * the layout sets it.
     */
    public void showAuditingStatus() {
        mRelativeLayoutShare.setVisibility(View.GONE);
        mLinearLayoutPublish.setVisibility(View.VISIBLE);
        mImageViewPublishArticle.setImageResource(R.drawable.ic_article_auditing);
        mTextViewPublishArticle.setText("审核中");
    }

    /**
     * Static and holding the activity only through a WeakReference, so the platform that keeps
     * this listener does not keep a closed activity from being collected; if the activity is gone,
     * onComplete does nothing.
     */
    static class ShareCompleteListener implements PlatformActionListener {
        private WeakReference<NewsInfoShareActivity> activityWeakReference;

        public ShareCompleteListener(NewsInfoShareActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (activityWeakReference != null) {
                NewsInfoShareActivity newsInfoShareActivity = activityWeakReference.get();

                Intent intent = new Intent();
                if (newsInfoShareActivity != null) {
                    newsInfoShareActivity.setResult(Activity.RESULT_OK);
                    // Maps the platform to the same codes as SharePresenter's constants: Weibo
                    // gives 1, QQ or QZone 2, WeChat or Moments 0. Any other platform leaves the
                    // extra out.
                    if (SinaWeibo.NAME.equals(platform.getName())) {
                        intent.putExtra("target", 1);
                    } else if (QZone.NAME.equals(platform.getName()) || QQ.NAME.equals(platform.getName())) {
                        intent.putExtra("target", 2);
                    } else if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                        intent.putExtra("target", 0);
                    }
                    // This call replaces the result set above, so the caller receives RESULT_OK
                    // together with the intent that carries the code.
                    newsInfoShareActivity.setResult(Activity.RESULT_OK, intent);
                    newsInfoShareActivity.finish();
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
