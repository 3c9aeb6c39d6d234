/*
 * Shows news comments in a load-more recycler list, one row per NewsComment in the list given to
 * the constructor. The adapter keeps that list reference, so edits its owner makes show after a
 * notify call. Each bind fills the avatar, verify badge, shortened name, relative time and text.
 * It also attaches an avatar click that opens the user's card and a row click that goes to the
 * optional OnCommentClickListener.
 */
package com.norverio.xiangkes.main.news.newsdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.NewsComment;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.expandabletextview.ExpandableTextView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.util.StringUtils;

import java.util.List;

/**
 * 用于新闻评论列表的适配器
 *
 */

public class CommentAdapter extends LoadingMoreRecyclerViewAdapter {

    /**
     * The same list object the owner passed in, not a copy; its size and contents follow the
     * owner's edits.
     */
    private List<NewsComment> mNewsCommentList;
    /**
     * Null until setOnCommentTouchListener is called; taps on a row area do nothing while it is
     * null.
     */
    private CommentAdapter.OnCommentClickListener mOnCommentClickListener;

    public CommentAdapter(Context context, List<NewsComment> newsComments) {
        super(context);
        mNewsCommentList = newsComments;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Every comment row uses type 0, so onCreateBasicViewHolder ignores viewType.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return mNewsCommentList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, while RecyclerView itself does the attaching.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_comments, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        final NewsComment newsComment = mNewsCommentList.get(position);
        //开始设置用户头像信息
        if (newsComment.getLogoUrl() == null) {
            // Clearing cancels any Glide load still pending for this recycled view, so an earlier
            // row's avatar cannot arrive later and replace the placeholder.
            Glide.clear(commentViewHolder.mImageViewUserImage);
            commentViewHolder.mImageViewUserImage.setImageResource(R.drawable.ic_default_user_place_holder);
        } else {
            Glide.with(mContext).load(newsComment.getLogoUrl()).
                    placeholder(R.drawable.ic_default_user_place_holder).
                    into(commentViewHolder.mImageViewUserImage);
        }
        //设置认证情况
        commentViewHolder.mImageViewUserImage.setIsVerify(newsComment.isVerify());
        //设置用户名字
        commentViewHolder.mTextViewUserName.setText(StringUtils.omitString(newsComment.getUserName()));
        //设置用户评论发布时间信息
        commentViewHolder.mTextViewCommentTime.setText(StringUtils.getDescribeTimeString(newsComment.getRecordDate()));
        //设置用户评论内容
        commentViewHolder.mExpandableTextView.setText(newsComment.getDesc());
        // Listeners are replaced on every bind and capture this position's final newsComment, so a
        // recycled holder never fires for the comment it showed before.
        commentViewHolder.mImageViewUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了头像,跳转到对应的用户主页
                gotoBusinessCard(newsComment.getUserUid(), newsComment.getUserType());
            }
        });
        commentViewHolder.mRelativeLayoutCommentArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCommentClickListener != null) {
                    mOnCommentClickListener.onNewsCommentClick(newsComment);
                }
            }
        });

    }

    @Override
    public void notifyOurDataSetChange() {
        //因为只有一个type,所以直接调用会自动调用本类的onCreateBasicViewHolder
        //和onBindBasicViewHolder
        this.notifyDataSetChanged();
    }
    /**
     * Passing null turns row-click handling off again.
     */
    public void setOnCommentTouchListener(OnCommentClickListener onClickListener) {
        mOnCommentClickListener = onClickListener;
    }

    /**
     * 新闻评论ViewHolder类
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        //用户头像
        @Bind(R.id.image_view_user_img)
        VerifyImageView mImageViewUserImage;
        //用户名称
        @Bind(R.id.text_view_user_name)
        TextView mTextViewUserName;
        //评论发布时间
        @Bind(R.id.text_view_comment_time)
        TextView mTextViewCommentTime;

        @Bind(R.id.all_text_comment)
        ExpandableTextView mExpandableTextView;

        @Bind(R.id.relative_layout_comment_area)
        RelativeLayout mRelativeLayoutCommentArea;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //评论点击接口
    public interface OnCommentClickListener {
        /**
         * Receives the comment whose row area was tapped.
         */
        void onNewsCommentClick(NewsComment newsComment);
    }

}
