/*
 * Base row for one chat message: a RelativeLayout that inflates the layout a subclass names, binds
 * its views, and then fills them from an XKMessage. setXkMessage stores the message, loads the
 * sender avatar, lets the subclass show progress or failure state, and swaps in a content view.
 * MessageViewFactory chooses that view from the message's direction and type. Subclasses supply
 * the layout and the status logic.
 */
package com.norverio.xiangkes.main.message.chat.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.BusinessCardUtils;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKMessagePerson;

public abstract class MessageItemView extends RelativeLayout{

    @Bind(R.id.text_view_time_stamp)
    TextView mTextViewTimeStamp;

    @Bind(R.id.image_view_user_avatar)
    ImageView mImageViewUserAvatar;

    @Bind(R.id.progress_bar)
    ProgressBar mProgressBaseLoading;

    @Bind(R.id.image_view_send_fail)
    ImageView mImageViewSendFail;

    @Bind(R.id.relative_message_detail_container)
    RelativeLayout mRelativeLayoutDetailContainer;

    /**
     * Set only by setXkMessage; the setup steps and subclasses read it, so none of them may run
     * before a message is given.
     */
    protected XKMessage mXkMessage;

    public MessageItemView(Context context) {
        super(context);
        init();
    }

    public MessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // getLayoutResource is called from the constructor, before a subclass's own fields are
        // initialised, so overrides must return a constant and not rely on instance state.
        inflate(getContext(), getLayoutResource(), this);
        ButterKnife.bind(this);
    }

    public void setXkMessage(XKMessage xkMessage) {
        mXkMessage = xkMessage;
        setUpUserAvatar();
        setUpMessageStatus();
        setUpMessageDetail();
    }

    private void setUpUserAvatar() {
        final XKMessagePerson xkMessagePerson = mXkMessage.getSenderPerson();
        if (xkMessagePerson != null && xkMessagePerson.getLogo() != null) {
            Glide.with(getContext())
                    .load(xkMessagePerson.getLogo())
                    .placeholder(R.drawable.ic_default_user_place_holder)
                    .error(R.drawable.ic_default_user_place_holder)
                    .into(mImageViewUserAvatar);
        } else {
            mImageViewUserAvatar.setImageResource(R.drawable.ic_default_user_place_holder);
        }
        mImageViewUserAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached even when there is no sender, so this check makes such
                // a tap do nothing.
                if (xkMessagePerson != null) {
                    BusinessCardUtils.gotoBusinessCardActivityWithNewStackFlag(getContext(), xkMessagePerson.getId(), xkMessagePerson.getType());
                }
            }
        });
    }

    private void setUpMessageDetail() {
        MessageView messageView = MessageViewFactory.getMessageView(
                getContext(),
                MessageViewType.getType(mXkMessage));
        // Clearing the container first means calling setXkMessage again replaces the content view
        // instead of stacking a second one.
        mRelativeLayoutDetailContainer.removeAllViews();
        mRelativeLayoutDetailContainer.addView(messageView);
        messageView.setXkMessage(mXkMessage);
    }

    public TextView getTextViewTimeStamp() {
        return mTextViewTimeStamp;
    }

    public ImageView getFailImageView() {
        return mImageViewSendFail;
    }

    public abstract int getLayoutResource();

    protected abstract void setUpMessageStatus();
}
