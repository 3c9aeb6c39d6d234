/*
 * Maps a MessageViewType to a newly built content view; the send and receive variants of each
 * content kind get the same view class.
 */
package com.norverio.xiangkes.main.message.chat.messageview;

import android.content.Context;

public class MessageViewFactory {
    public static MessageView getMessageView(Context context , MessageViewType messageViewType) {
        // All six enum values have a case, so null is returned only for a value added to the enum
        // without a matching case here.
        MessageView messageView = null;
        switch (messageViewType) {
            case SEND_TEXT:
            case RECEIVE_TEXT:
                messageView = new TextMessageView(context);
                break;

            case SEND_IMAGE:
            case RECEIVE_IMAGE:
                messageView = new ImageMessageView(context);
                break;

            case SEND_VOICE:
            case RECEIVE_VOICE:
                messageView = new VoiceMessageView(context);
                break;
        }
        return messageView;
    }
}
