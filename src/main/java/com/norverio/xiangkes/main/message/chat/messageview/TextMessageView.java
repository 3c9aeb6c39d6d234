/*
 * Renders the body of a text chat message. updateUI writes the text and picks the text colour and
 * bubble background by direction. It also hooks a long press on the bubble that posts a
 * MessageLongClickEvent carrying the message. It reads mXkMessage, whose business content must be
 * an XKTextMessage.
 */
package com.norverio.xiangkes.main.message.chat.messageview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.MessageLongClickEvent;
import com.norverio.xiangkes.base.ui.emoj.EmojIconTextView;
import com.norverio.xiangkes.im.bean.XKTextMessage;

public class TextMessageView extends MessageView {
    @Bind(R.id.text_view_message_content)
    EmojIconTextView mTextViewMessageContent;

    @Bind(R.id.relative_layout_container)
    RelativeLayout mRelativeLayoutContainer;

    public TextMessageView(Context context) {
        super(context);
    }

    @Override
    protected void updateUI() {
        XKTextMessage xkTextMessage = (XKTextMessage) mXkMessage.getBusinessContent();

        mTextViewMessageContent.setText(xkTextMessage.getTextContent());

        // Both directions centre the text vertically. Any other direction keeps the layout's
        // default colour, gravity and background.
        switch (mXkMessage.getXKMessageDirction()) {
            case SEND:
                mTextViewMessageContent.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
                mRelativeLayoutContainer.setBackgroundResource(R.drawable.ic_chat_bubble_send);
                mTextViewMessageContent.setGravity(Gravity.CENTER_VERTICAL);
                break;

            case RECEIVE:
                mTextViewMessageContent.setTextColor(getContext().getResources().getColor(R.color.color_4));
                mRelativeLayoutContainer.setBackgroundResource(R.drawable.ic_chat_bubble_receive);
                mTextViewMessageContent.setGravity(Gravity.CENTER_VERTICAL);
                break;
        }

        // The listener reads mXkMessage when the press happens, so it posts whatever message the
        // view holds at that moment. Setting it on each update replaces the previous listener.
        mRelativeLayoutContainer.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventBusManager.getEventBus().post(new MessageLongClickEvent(mXkMessage));
                return true;
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.message_view_text_message;
    }
}
