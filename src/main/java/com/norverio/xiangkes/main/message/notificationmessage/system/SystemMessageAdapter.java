/*
 * Feeds a list of stored messages into a swipeable, load-more RecyclerView, where each row shows
 * the sender's avatar, name, memo text and time. The adapter keeps the caller's list object, so
 * entries the owner adds to it appear after notifyOurDataSetChange. Tapping a row forwards its
 * message to the listener set through setOnNotificationItemClickListener. Tapping the row's delete
 * area removes the message from both the list and the database.
 */
package com.norverio.xiangkes.main.message.notificationmessage.system;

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

public class SystemMessageAdapter extends SwipeLoadingMoreRecyclerViewAdapter {
    private List<XKMessage> mXkMessageList;
    private OnNotificationItemClickListener mOnNotificationItemClickListener;

    public SystemMessageAdapter(Context context, List<XKMessage> xkMessageList) {
        super(context);
        this.mXkMessageList = xkMessageList;
    }

    public void setOnNotificationItemClickListener(OnNotificationItemClickListener onNotificationItemClickListener) {
        this.mOnNotificationItemClickListener = onNotificationItemClickListener;
    }

    @Override
    public int getBasicItemViewType(int position) {
        // Every row uses one layout, so the type is always 0.
        return 0;
    }

    @Override
    public int getBasicItemCount() {
        return mXkMessageList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        return new SystemMessageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_system_message, parent, false));
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        SystemMessageViewHolder systemMessageViewHolder = (SystemMessageViewHolder) holder;
        final XKMessage xkMessage = mXkMessageList.get(position);
        XKMessagePerson xkMessagePerson = xkMessage.getSenderPerson();
        XKBusinessMessage xkBusinessMessage = xkMessage.getBusinessContent();
        // A null logo skips Glide and sets the placeholder directly. A non-null logo shows the
        // placeholder while it loads and again if the load fails.
        if (xkMessagePerson.getLogo() != null) {
            Glide
                    .with(mContext).load(xkMessagePerson.getLogo())
                    .placeholder(R.drawable.ic_default_user_place_holder)
                    .error(R.drawable.ic_default_user_place_holder)
                    .into(systemMessageViewHolder.mImageViewUserAvatar);
        } else {
            systemMessageViewHolder.mImageViewUserAvatar.setImageResource(R.drawable.ic_default_user_place_holder);
        }
        systemMessageViewHolder.mTextViewUserName.setText(StringUtils.omitString(xkMessagePerson.getName()));
        systemMessageViewHolder.mTextViewContent.setText(xkBusinessMessage.getMemo());
        systemMessageViewHolder.mTextViewTime.setText(StringUtils.getConversationTime(xkMessage.getMessageTime()));
        // Listeners are set on every bind because holders are reused. Each one captures the
        // message for this position, so a recycled row reports its current message.
        systemMessageViewHolder.mRelativeLayoutMessageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNotificationItemClickListener != null) {
                    mOnNotificationItemClickListener.OnItemClick(xkMessage);
                }
            }
        });

        systemMessageViewHolder.mLinearLayoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal goes by message id, not by the bound position, which may be stale after
                // earlier removals.
                removeItem(xkMessage.getMessageId());
            }
        });
    }

    /**
     * Scans for the first message whose id equals messageId, and changes nothing if none matches.
     * On a match it calls closeItem with the index, removes the entry from the list, deletes every
     * XKMessage row with that messageId from the database, and refreshes the whole list. The break
     * stops the scan after one removal, because the indices after it have shifted.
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
        // Every row uses the same swipe view id, whatever its position.
        return R.id.swipe;
    }

    public class SystemMessageViewHolder extends RecyclerView.ViewHolder {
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

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView by their ids; the fields are package-private so
            // the binder can assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
