/*
 * Row for outgoing messages: it uses the send layout and maps the send status to the indicators.
 * The progress bar shows while SENDING, the failure icon shows on FAILED, and neither shows once
 * SENT. The failure icon is reachable from outside through getFailImageView in the base class.
 */
package com.norverio.xiangkes.main.message.chat.messageview;

import android.content.Context;
import android.view.View;

import com.norverio.xiangkes.R;

public class MessageSendItemView extends MessageItemView {

    public MessageSendItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_view_message_send_item;
    }

    @Override
    protected void setUpMessageStatus() {
        // A status not listed here leaves both indicators unchanged.
        switch (mXkMessage.getXKSendStatus()) {
            case SENDING:
                mProgressBaseLoading.setVisibility(View.VISIBLE);
                mImageViewSendFail.setVisibility(View.INVISIBLE);
                break;
            case SENT:
                mProgressBaseLoading.setVisibility(View.INVISIBLE);
                mImageViewSendFail.setVisibility(View.INVISIBLE);
                break;
            case FAILED:
                mProgressBaseLoading.setVisibility(View.INVISIBLE);
                mImageViewSendFail.setVisibility(View.VISIBLE);
                break;
        }
    }
}
