/*
 * Shows a share panel for a web article and hands the article to a chosen social platform through
 * ShareSDK. onCreate reads title, text, link, image, id and type from the launching intent into
 * fields. Each click handler copies those fields into that platform's share parameters and
 * registers one shared completion listener. When a platform reports success, the listener maps the
 * platform to a numeric target, posts id, type and target to the server, and closes the panel. The
 * listener holds the activity weakly, so a callback that arrives after the activity has been
 * collected does nothing.
 */
package com.norverio.xiangkes.web;

import android.content.pm.PackageInfo;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.XKLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WebShareActivity extends MosbyActivity {

    @Bind(R.id.linear_layout_operate_article)
    LinearLayout mLinearLayoutOperateArticle;

    @Bind(R.id.linear_layout_publish)
    LinearLayout mLinearLayoutPublish;

    @Bind(R.id.relative_layout_share_article)
    RelativeLayout mRelativeLayoutShare;

    /**
     * Intent extra keys read in onCreate; WebViewActivity defines the same strings, so its extras
     * arrive here unchanged.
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
    /**
     * Defaults to 0 when the extra is absent and is sent to the server as the "type" field.
     */
    private int mShareType;

    /**
     * Created once in onCreate and registered on whichever platform the user picks.
     */
    private ShareCompleteListener mShareCompleteListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width and content height, so the window fits the panel rather than the whole
        // screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(R.layout.activity_share);
        // Runs after setContentView so the bound views exist; it only toggles visibility and needs
        // none of the share data read below.
        showShareContent();
        mShareUrl = getIntent().getStringExtra(SHARE_URL);
        mShareImageUrl = getIntent().getStringExtra(SHARE_IMAGE_URL);
        mShareContent = getIntent().getStringExtra(SHARE_CONTENT);
        mShareTitle = getIntent().getStringExtra(SHARE_TITLE);
        mShareId = getIntent().getStringExtra(SHARE_ID);
        mShareType = getIntent().getIntExtra(SHARE_TYPE, 0);
        mShareCompleteListener = new ShareCompleteListener(this);
    }

    @OnClick(R.id.linear_layout_share_wechat_timeline)
    public void shareToWeChatTimeline() {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(mShareTitle);
        sp.setUrl(mShareUrl);
        sp.setText(mShareContent);
        // Shared as a webpage, pointing at the URL set above, with title, text and image as its
        // preview.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(mShareImageUrl);
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(mShareCompleteListener);
        wechat.share(sp);
    }

    @OnClick(R.id.linear_layout_share_wechat_friend)
    public void shareToWeChatFriend() {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle(mShareTitle);
        sp.setUrl(mShareUrl);
        sp.setText(mShareContent);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setImageUrl(mShareImageUrl);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(mShareCompleteListener);
        wechat.share(sp);
    }

    @OnClick(R.id.linear_layout_share_qzone)
    public void shareToQQZone() {
        // The QQ-family parameters take the link through setTitleUrl, where the WeChat ones use
        // setUrl.
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(mShareTitle);
        sp.setTitleUrl(mShareUrl); // 标题的超链接
        sp.setText(mShareContent);
        sp.setImageUrl(mShareImageUrl);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(mShareCompleteListener);
        qzone.share(sp);
    }

    @OnClick(R.id.linear_layout_share_weibo)
    public void shareToWeibo() {
        try {
            // getPackageInfo throws when Weibo is not installed, which lands in the catch and
            // shows the same install prompt as the null branch.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.sina.weibo", 0);
            if (packageInfo == null) {
                showToast("请安装微博客户端再进行分享");
            } else {
                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                // Weibo gets no separate title or link field, so both are packed into the text:
                // title "News" and link "u" give "News u".
                sp.setText(mShareTitle + " " + mShareUrl);
                sp.setImageUrl(mShareImageUrl);
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.isValid();
                weibo.setPlatformActionListener(mShareCompleteListener);
                weibo.share(sp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the branch above, not only a missing app, ends here with the
            // install prompt.
            showToast("请安装微博客户端再进行分享");
        }

    }

    @OnClick(R.id.linear_layout_share_qq_friend)
    public void shareToQQFriend() {
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(mShareTitle);
        sp.setTitleUrl(mShareUrl); // 标题的超链接
        sp.setText(mShareContent);
        sp.setImageUrl(mShareImageUrl);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(mShareCompleteListener);
        qq.share(sp);
    }

    @OnClick(R.id.text_view_cancel)
    public void cancel() {
        // Finishes without reporting anything to the server.
        finish();
    }

    @OnClick(R.id.relative_layout_container)
    public void clickOutsideArea() {
        // Same as cancel: a tap outside the panel closes it with no share report.
        finish();
    }

    /**
     * Keeps the share row visible and hides the layout's two other panels, so this screen only
     * offers sharing.
     */
    public void showShareContent() {
        mRelativeLayoutShare.setVisibility(View.VISIBLE);
        mLinearLayoutOperateArticle.setVisibility(View.GONE);
        mLinearLayoutPublish.setVisibility(View.GONE);
    }

    /**
     * Read by the completion listener to build the server report.
     */
    public String getmShareId() {
        return mShareId;
    }

    public int getmShareType() {
        return mShareType;
    }

    /**
     * Static nested class, so it holds no implicit reference to the activity; the weak reference
     * is its only link to it.
     */
    static class ShareCompleteListener implements PlatformActionListener {

        private WeakReference<WebShareActivity> activityWeakReference;

        public ShareCompleteListener(WebShareActivity activity) {
            activityWeakReference = new WeakReference<WebShareActivity>(activity);
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (activityWeakReference != null) {
                // get() returns null once the activity has been garbage collected; the server
                // report is then skipped as well.
                WebShareActivity webShareActivity = activityWeakReference.get();
                if (webShareActivity == null) {
                    return;
                }
                // Target codes: Weibo 1, QQ or QZone 2, WeChat friend or moments 0; any other
                // platform keeps the default 0.
                int target = 0;
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    target = 1;
                } else if (QZone.NAME.equals(platform.getName()) || QQ.NAME.equals(platform.getName())) {
                    target = 2;
                } else if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                    target = 0;
                }
                // Reads id and type from the activity before finishing it, so the panel closes
                // after each successful share.
                sendShareCompleteToServer(webShareActivity.getmShareId(), webShareActivity.getmShareType(), target);
                webShareActivity.finish();
            }
        }

        /**
         * Errors and cancels report nothing and leave the panel open for another choice.
         */
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }


        /**
         * Posts uid, type and target with user data attached; the outcome is only logged, with no
         * retry and no feedback on screen.
         */
        private void sendShareCompleteToServer(String id, int type, int target) {
            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.SHARE_WEB_SITE)
                    .setNeedUserData(true)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .addBody("uid", id)
                    .addBody("type", type)
                    .addBody("target", target)
                    .build();
            XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
                @Override
                public void onSuccess(XKResponse xkResponse, Object entity) {
                    XKLog.error("分享成功");
                }

                @Override
                public void onError(XKResponse xkResponse) {
                    XKLog.error("分享失败");

                }
            });
        }
    }
}
