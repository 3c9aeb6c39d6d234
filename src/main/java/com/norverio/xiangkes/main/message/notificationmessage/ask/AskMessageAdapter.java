/*
 * Feeds a swipeable, load-more list of ask notification messages into system-message item views.
 * The list passed to the constructor is kept by reference. Counting, binding and removal all read
 * and change it directly, so its owner sees every deletion. Binding fills in a row's avatar, name,
 * memo and time, then wires two clicks. A tap on the row hands its message to the optional
 * listener. The delete area calls removeItem, which drops the message from both the list and the
 * database.
 */
package com.norverio.xiangkes.main.message.notificationmessage.ask;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.loadmore.SwipeLoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.im.bean.XKBusinessMessage;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKMessagePerson;
import com.norverio.xiangkes.main.message.notificationmessage.OnNotificationItemClickListener;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.util.List;

public class AskMessageAdapter extends SwipeLoadingMoreRecyclerViewAdapter {
    private List<XKMessage> mXkMessageList;
    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    private OnNotificationItemClickListener mOnNotificationItemClickListener;

    public AskMessageAdapter(Context context, List<XKMessage> xkMessageList) {
        super(context);
        this.mXkMessageList = xkMessageList;
    }

    public void setOnNotificationItemClickListener(OnNotificationItemClickListener onNotificationItemClickListener) {
        this.mOnNotificationItemClickListener = onNotificationItemClickListener;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Only one row layout is used, so every basic item reports type 0.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return mXkMessageList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself, while
        // passing parent still applies its layout params.
        return new AskMessageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_system_message, parent, false));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        AskMessageViewHolder askMessageViewHolder = (AskMessageViewHolder) holder;
        // The final local lets the click handlers below capture the message bound now. A recycled
        // holder gets new handlers on its next bind.
        final XKMessage xkMessage = mXkMessageList.get(position);
        XKMessagePerson xkMessagePerson = xkMessage.getSenderPerson();
        final XKBusinessMessage xkBusinessMessage = xkMessage.getBusinessContent();
        // A null logo sets the placeholder directly. This reset is needed because a recycled
        // holder may still show the previous sender's avatar.
        if (xkMessagePerson.getLogo() != null) {
            Glide.with(mContext).load(xkMessagePerson.getLogo()).placeholder(R.drawable.ic_default_user_place_holder).error(R.drawable.ic_default_user_place_holder).into(askMessageViewHolder.mImageViewUserAvatar);
        } else {
            askMessageViewHolder.mImageViewUserAvatar.setImageResource(R.drawable.ic_default_user_place_holder);
        }
        askMessageViewHolder.mTextViewUserName.setText(StringUtils.omitString(xkMessagePerson.getName()));
        askMessageViewHolder.mTextViewContent.setText(xkBusinessMessage.getMemo());
        askMessageViewHolder.mTextViewTime.setText(StringUtils.getConversationTime(xkMessage.getMessageTime()));
        askMessageViewHolder.mRelativeLayoutMessageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNotificationItemClickListener != null) {
                    mOnNotificationItemClickListener.OnItemClick(xkMessage);
                }
            }
        });
        askMessageViewHolder.mLinearLayoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by message id rather than by the bound position, because positions shift
                // after earlier deletions while the id stays fixed.
                removeItem(xkMessage.getMessageId());
            }
        });
    }

    /**
     * Scans for the first message whose id equals messageId; if none matches, nothing changes. On
     * a match, closeItem runs before the removal so that index i still names the row being
     * deleted. Every stored XKMessage row with that messageId is then deleted, and the whole list
     * is refreshed.
     */
    public void removeItem(String messageId) {
        for (int i = 0; i < mXkMessageList.size(); i++) {
            if (mXkMessageList.get(i).getMessageId().equals(messageId)) {
                closeItem(i);
                mXkMessageList.remove(i);
                new Delete().from(XKMessage.class).where(Condition.column("messageId").eq(messageId)).queryClose();
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void notifyOurDataSetChange() {
        notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever its position.
        return R.id.swipe;
    }

    /**
     * The constructor calls ButterKnife.bind, so all six fields are filled as soon as the holder
     * exists.
     */
    public class AskMessageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.relative_system_message_container)
        RelativeLayout mRelativeLayoutMessageContainer;
        @Bind(R.id.image_view_user_avatar)
        ImageView mImageViewUserAvatar;
        @Bind(R.id.text_view_user_name)
        TextView mTextViewUserName;
        @Bind(R.id.text_view_content)
        TextView mTextViewContent;
        @Bind(R.id.text_view_time)
        TextView mTextViewTime;
        @Bind(R.id.linear_layout_delete)
        LinearLayout mLinearLayoutDelete;

        public AskMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
