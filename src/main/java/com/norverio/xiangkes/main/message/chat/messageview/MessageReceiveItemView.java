/*
 * Row for incoming messages: it uses the receive layout and maps the received status to the
 * indicators. The progress bar shows while DOWNLOADING, the failure icon shows on FAIL, and
 * neither shows once DOWNLOADED.
 */
package com.norverio.xiangkes.main.message.chat.messageview;

import android.content.Context;
import android.view.View;

import com.norverio.xiangkes.R;

public class MessageReceiveItemView extends MessageItemView {
    public MessageReceiveItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_view_message_receive_item;
    }

    @Override
    protected void setUpMessageStatus() {

        // INVISIBLE rather than GONE keeps each indicator's space, so the row does not shift as
        // the status changes.
        switch (mXkMessage.getXKReceivedStatus()) {
            case DOWNLOADED:
                mProgressBaseLoading.setVisibility(View.INVISIBLE);
                mImageViewSendFail.setVisibility(View.INVISIBLE);
                break;
            case DOWNLOADING:
                mProgressBaseLoading.setVisibility(View.VISIBLE);
                mImageViewSendFail.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                mProgressBaseLoading.setVisibility(View.INVISIBLE);
                mImageViewSendFail.setVisibility(View.VISIBLE);
                break;
        }
    }
}
