/*
 * Supplies chat message rows to a list view from the message list given to its constructor,
 * indexing straight into that list. getView builds a receive or send row from the message's view
 * type, keeps a ChatViewHolder in the row's tag for reuse, and shows a timestamp header only on
 * the first row or when a message is not close enough in time to the one before it. It also wires
 * the row's failure icon to a listener: outgoing messages get a resend callback and incoming ones
 * a receive-again callback. getItemViewType and getViewTypeCount both come from MessageViewType,
 * so a recycled row always comes back as the same row class.
 */
package com.norverio.xiangkes.main.message.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norverio.xiangkes.base.util.DateUtils;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.main.message.chat.messageview.MessageItemView;
import com.norverio.xiangkes.main.message.chat.messageview.MessageReceiveItemView;
import com.norverio.xiangkes.main.message.chat.messageview.MessageSendItemView;
import com.norverio.xiangkes.main.message.chat.messageview.MessageViewType;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

    /**
     * Held by reference and not copied here, so the owner must keep it in step with the
     * notifications it sends to the list view.
     */
    private List<XKMessage> mXKMessageList;
    private Context mContext;
    private OnMessageFailClickListener mOnMessageFailClickListener;


    public ChatAdapter(Context context, List<XKMessage> xkMessageList) {
        mContext = context;
        mXKMessageList = xkMessageList;
    }

    public void setOnMessageFailClickListener(OnMessageFailClickListener onMessageFailClickListener) {
        mOnMessageFailClickListener = onMessageFailClickListener;
    }

    @Override
    public int getCount() {
        return mXKMessageList.size();
    }

    @Override
    public XKMessage getItem(int position) {
        return mXKMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder chatViewHolder;
        // A row is built only when nothing is recycled. Because send and receive messages have
        // different view types, a recycled convertView is already the right class, and its holder
        // is read back from the tag.
        if (convertView == null) {
            switch (MessageViewType.getType(getItemViewType(position))) {
                case RECEIVE_TEXT:
                case RECEIVE_VOICE:
                case RECEIVE_IMAGE:
                    convertView = new MessageReceiveItemView(mContext);
                    break;
                case SEND_TEXT:
                case SEND_VOICE:
                case SEND_IMAGE:
                    convertView = new MessageSendItemView(mContext);
                    break;
                default:
                    break;
            }
            chatViewHolder = new ChatViewHolder(convertView);
            convertView.setTag(chatViewHolder);
        } else {
            chatViewHolder = (ChatViewHolder) convertView.getTag();
        }

        final XKMessage xkMessage = mXKMessageList.get(position);

        final TextView timestamp = chatViewHolder.messageItemView.getTextViewTimeStamp();

        // Visibility is set on both branches because a recycled row keeps whatever state its
        // previous message left. For example, with two messages judged close enough by
        // DateUtils.isCloseEnough, row 0 shows its time and row 1 hides it.
        if (position == 0) {
            timestamp.setText(DateUtils.getTimestampString(xkMessage.getMessageTime()));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            if (DateUtils.isCloseEnough(xkMessage.getMessageTime(), mXKMessageList
                    .get(position - 1).getMessageTime())) {
                timestamp.setVisibility(View.GONE);
            } else {
                timestamp.setText(DateUtils.getTimestampString(xkMessage.getMessageTime()));
                timestamp.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is set on every bind, replacing the recycled row's old one, so the
        // captured xkMessage is the row's current message. Clicks are ignored while no listener is
        // set.
        chatViewHolder.messageItemView.getFailImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMessageFailClickListener != null) {
                    if (xkMessage.getXKMessageDirction() == XKMessage.XKMessageDirection.SEND) {
                        mOnMessageFailClickListener.onResendMessageClick(xkMessage);
                    } else {
                        mOnMessageFailClickListener.onReceiveAgainClick(xkMessage);
                    }
                }
            }
        });

        chatViewHolder.messageItemView.setXkMessage(xkMessage);


        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // The value is the view type index BaseAdapter expects, which must lie below
        // getViewTypeCount().
        return MessageViewType.getType(mXKMessageList.get(position)).getValue();
    }

    @Override
    public int getViewTypeCount() {
        return MessageViewType.getCount();
    }

    public interface OnMessageFailClickListener {

        void onResendMessageClick(XKMessage xkMessage);

        void onReceiveAgainClick(XKMessage xkMessage);

    }

    /**
     * Holds the row cast to MessageItemView and is stored as the row's tag; the constructor's cast
     * requires the row to be a MessageItemView.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {

        public MessageItemView messageItemView;

        public ChatViewHolder(View itemView) {
            super(itemView);
            messageItemView = (MessageItemView) itemView;
        }

    }


}
