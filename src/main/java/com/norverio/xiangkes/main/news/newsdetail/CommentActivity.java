/*
 * Collects a comment on one news item, sends it to the server, and on success broadcasts it on the
 * event bus before closing. onCreate reads the locally stored user through DBFlow and the news id
 * from the intent. postComment builds a NewsComment from both, plus the typed text and the current
 * time, and posts it. The success callback stores the returned id on the comment before posting an
 * AddCommentEvent, which NewsCommentActivity receives.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import android.os.Bundle;
import com.norverio.xiangkes.base.network.XKUrl;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.NewsComment;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.AddCommentEvent;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.StringUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Calendar;

/**
 * 这个类用于评论动态界面的显示和评论数据的采集
 *
 */
public class CommentActivity extends MosbyActivity {

    /**
     * Intent extra key for the news id; NewsCommentActivity.gotoCommentActivity fills it under
     * this key, not under its own "news" key.
     */
    public static final String NEWS_ID = "id";

    @Bind(R.id.edit_text_comment)
    EditText mEditTextComment;
    //评论的动态 id
    private String mNewsUid;
    //自己的用户信息
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置宽度自适应屏幕
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.activity_comment);
        // querySingle takes the first stored User row; postComment reads several of its fields, so
        // a stored user is a precondition of posting.
        mUser = new Select().from(User.class).querySingle();
        mNewsUid = getIntent().getStringExtra(NEWS_ID);
    }

    /**
     * 点击了取消按钮
     */
    @OnClick(R.id.text_view_cancel)
    public void cancelPost() {
        finish();
    }

    /**
     * 点击发布按钮
     */
    @OnClick(R.id.text_view_post)
    public void postComment() {
        final String content = mEditTextComment.getText().toString();
        // Trimming only for the check rejects whitespace-only input such as "   " with a toast and
        // no request; the untrimmed text is still what gets sent.
        if (TextUtils.isEmpty(content.trim())) {
            showToast(R.string.comment_cannot_be_empty);
            return;
        }
        // The dialog stays up until one of the two callbacks below dismisses it.
        showLoadingDialog();
        final NewsComment newsComment = new NewsComment();
        newsComment.setNewsUid(mNewsUid);
        newsComment.setDesc(content);
        newsComment.setUserUid(mUser.getServerId());
        newsComment.setLogo(mUser.getAvatar());
        newsComment.setUserName(mUser.getName());
        newsComment.setPosition(mUser.getPosition());
        newsComment.setUserType(mUser.getUserType());
        // The time comes from the device clock, formatted with StringUtils.formatRecordDate, so
        // the event carries it without waiting for the server.
        newsComment.setRecordDate(
                StringUtils.formatRecordDate.format(Calendar.getInstance().getTimeInMillis()));
        // A POST to SET_NEWS_COMMENT with user data attached, carrying the whole comment under
        // "commentData"; the listener is typed String, and onSuccess uses that string as the new
        // comment's uid.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SET_NEWS_COMMENT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .setExpectKey("id")
                .addBody("commentData", newsComment)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                dismissLoadingDialog();
                // The uid is set before the event goes out, because NewsCommentActivity's report
                // action sends getUid for the comment.
                newsComment.setUid(entity);
                //发布完毕,发送消息通知更新UI
                EventBusManager.getEventBus().post(new AddCommentEvent(newsComment));
                // The screen closes only on success; on error it stays open with the text intact,
                // so the user can post again.
                CommentActivity.this.finish();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                dismissLoadingDialog();
                showToast(xkResponse.getMessage());
            }
        });

    }
}
