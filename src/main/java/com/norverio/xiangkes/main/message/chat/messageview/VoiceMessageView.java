/*
 * Shows one voice chat message as either a sent or a received bubble, sizes the bubble by its
 * duration, and drives a playing animation tied to the shared VoicePlayer. updateUI chooses the
 * bubble by message direction and shows the unread dot for received messages that are not marked
 * listened. It then starts or stops the animation depending on whether the player is busy with
 * this message's id, so a reused view matches the current playback. A click starts the animation
 * and hands the message to VoicePlayer. A VoicePlayEndEvent, which arrives only while the view is
 * attached, stops the animation, and a long press posts a MessageLongClickEvent.
 */
package com.norverio.xiangkes.main.message.chat.messageview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.MessageLongClickEvent;
import com.norverio.xiangkes.base.eventbus.VoicePlayEndEvent;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.im.base.VoicePlayer;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKVoiceMessage;

public class VoiceMessageView extends MessageView {

    @Bind(R.id.relative_layout_voice_send)
    RelativeLayout mRelativeLayoutSend;
    @Bind(R.id.relative_layout_voice_receive)
    RelativeLayout mRelativeLayoutReceive;
    @Bind(R.id.relative_voice_container)
    RelativeLayout mRelativeLayoutVoiceContainer;
    @Bind(R.id.image_view_voice_send)
    ImageView mImageViewSend;
    @Bind(R.id.image_view_voice_receive)
    ImageView mImageViewReceive;
    @Bind(R.id.text_view_voice_send)
    TextView mTextViewSend;
    @Bind(R.id.text_view_voice_receive)
    TextView mTextViewReceive;
    @Bind(R.id.image_view_voice_unread)
    ImageView mImageViewMessageUnread;

    /**
     * These bounds clamp the duration before it is mapped to a bubble width.
     */
    private static final int MIN_VOICE_DURATION = 1;
    private static final int MAX_VOICE_DURATION = 60;

    /**
     * Both widths are read in pixels from dimension resources once, in the constructor.
     */
    private float mMinWidth;
    private float mMaxWidth;

    public VoiceMessageView(Context context) {
        super(context);
        mMinWidth = context.getResources().getDimension(R.dimen.min_voice_width);
        mMaxWidth = context.getResources().getDimension(R.dimen.common_max_message_width);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits onEvent to views on screen, and
        // keeps the bus from holding detached views.
        EventBusManager.getEventBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getEventBus().unregister(this);
    }

    @Override
    protected void updateUI() {

        // The cast assumes every message given to this view carries an XKVoiceMessage as business
        // content.
        XKVoiceMessage xkVoiceMessage = (XKVoiceMessage) mXkMessage.getBusinessContent();

        switch (mXkMessage.getXKMessageDirction()) {
            case SEND:
                mRelativeLayoutSend.setVisibility(View.VISIBLE);
                mRelativeLayoutReceive.setVisibility(View.GONE);
                // The sent side sizes its whole outer layout, while the received side sizes only
                // the inner container.
                setViewWidth(mRelativeLayoutSend, xkVoiceMessage.getDuration());
                // The label shows getVoiceLength followed by a double-quote mark, while the width
                // uses getDuration.
                mTextViewSend.setText(xkVoiceMessage.getVoiceLength() + "\"");
                // Both branches set the animation state explicitly, so a view that was animating
                // for an earlier message stops when it is rebound.
                if (shouldShowAnimation()) {
                    startSendVoicePlayAnimation();
                } else {
                    stopSendVoicePlayAnimation();
                }
                break;
            case RECEIVE:
                mRelativeLayoutSend.setVisibility(View.GONE);
                mRelativeLayoutReceive.setVisibility(View.VISIBLE);
                // Any read status other than LISTEN counts as unread and shows the marker.
                if (mXkMessage.getXKReadStatus() != XKMessage.XKReadStatus.LISTEN) {
                    mImageViewMessageUnread.setVisibility(VISIBLE);
                } else {
                    mImageViewMessageUnread.setVisibility(GONE);
                }
                setViewWidth(mRelativeLayoutVoiceContainer, xkVoiceMessage.getDuration());
                mTextViewReceive.setText(xkVoiceMessage.getVoiceLength() + "\"");
                if (shouldShowAnimation()) {
                    startReceiveVoicePlayAnimation();
                } else {
                    stopReceiveVoicePlayAnimation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.message_view_voice_message;
    }

    private boolean shouldShowAnimation() {
        // The null check comes before equals, so the method returns false when the player has no
        // current id.
        return VoicePlayer.getInstance().isPlaying() &&
               VoicePlayer.getInstance().getCurrentPlayingId() != null &&
               VoicePlayer.getInstance().getCurrentPlayingId().equals(mXkMessage.getMessageId());
    }

    // Bubble width grows linearly with the clamped duration between min and max width
    private void setViewWidth(RelativeLayout relativeLayout, int voiceLength) {

        if (voiceLength >= MAX_VOICE_DURATION) {
            voiceLength = MAX_VOICE_DURATION;
        } else if (voiceLength <= MIN_VOICE_DURATION) {
            voiceLength = MIN_VOICE_DURATION;
        }

        // The divisor is the literal 60, not the clamped range. For example, with a minimum of
        // 40px and a maximum of 200px, a duration of 15 gives 40 + 160 * 15/60 = 80. A duration of
        // 0 is clamped to 1 and gives 42.67, which the int cast truncates to 42.
        int viewWidth = (int) (mMinWidth + (mMaxWidth - mMinWidth) * (voiceLength * 1.0f / 60));
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        layoutParams.width = viewWidth;
        relativeLayout.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.relative_layout_voice_send)
    public void playSendVoice() {
        // Sent voices play immediately, with no check of download or read status.
        startSendVoicePlayAnimation();
        VoicePlayer.getInstance().playVoice(mXkMessage);
    }

    @OnClick(R.id.relative_layout_voice_receive)
    public void playReceiveVoice() {

        // Only DOWNLOADED plays; DOWNLOADING and FAIL show a toast instead, and any other status
        // does nothing.
        switch (mXkMessage.getXKReceivedStatus()) {
            case DOWNLOADING:
                ToastUtils.show(getContext(), R.string.toast_voice_downding);
                break;
            case DOWNLOADED:
                if (mXkMessage.getXKReceivedStatus() == XKMessage.XKReceivedStatus.DOWNLOADED &&
                    mXkMessage.getXKReadStatus() != XKMessage.XKReadStatus.LISTEN) {
                    // The listened status is saved before playback, so the unread dot stays hidden
                    // when the message is loaded again.
                    mXkMessage.setXKReadStatus(XKMessage.XKReadStatus.LISTEN);
                    mXkMessage.save();
                    mImageViewMessageUnread.setVisibility(GONE);
                }
                startReceiveVoicePlayAnimation();
                VoicePlayer.getInstance().playVoice(mXkMessage);
                break;
            case FAIL:
                ToastUtils.show(getContext(), R.string.toast_voice_downd_fail);
                break;
            default:
                break;
        }
    }

    private void startReceiveVoicePlayAnimation() {
        // Setting the resource first makes getDrawable return the animation, and the cast assumes
        // that resource is an AnimationDrawable.
        mImageViewReceive.setImageResource(R.drawable.voice_from_icon);
        AnimationDrawable voiceAnimation = (AnimationDrawable) mImageViewReceive.getDrawable();
        voiceAnimation.start();
    }

    private void startSendVoicePlayAnimation() {
        mImageViewSend.setImageResource(R.drawable.voice_to_icon);
        AnimationDrawable voiceAnimation = (AnimationDrawable) mImageViewSend.getDrawable();
        voiceAnimation.start();
    }

    private void stopReceiveVoicePlayAnimation() {
        Drawable drawable = mImageViewReceive.getDrawable();
        // The check matters because after a stop the image holds a static frame, and casting that
        // frame would fail if stop ran again.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable voiceAnimation = (AnimationDrawable) mImageViewReceive.getDrawable();
            voiceAnimation.stop();
        }
        // This resets the image to a fixed frame, which also replaces the animation until the next
        // start.
        mImageViewReceive.setImageResource(R.drawable.ic_from_voice_playing_3);
    }

    private void stopSendVoicePlayAnimation() {
        Drawable drawable = mImageViewSend.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable voiceAnimation = (AnimationDrawable) mImageViewSend.getDrawable();
            voiceAnimation.stop();
        }
        mImageViewSend.setImageResource(R.drawable.ic_to_voice_playing_3);
    }

    @OnLongClick({R.id.relative_layout_voice_receive, R.id.relative_layout_voice_send})
    public boolean longClickEvent() {
        // The message is posted for whoever handles long presses, and returning true keeps the
        // click from firing as well.
        EventBusManager.getEventBus().post(new MessageLongClickEvent(mXkMessage));
        return true;
    }

    public void onEvent(VoicePlayEndEvent event) {
        // Every attached voice view receives every end event, and only the view showing the
        // matching message stops its animation.
        if (event.getMessageId().equals(mXkMessage.getMessageId())) {
            switch (mXkMessage.getXKMessageDirction()) {
                case SEND:
                    stopSendVoicePlayAnimation();
                    break;
                case RECEIVE:
                    stopReceiveVoicePlayAnimation();
                    break;
                default:
                    break;
            }
        }
    }
}
