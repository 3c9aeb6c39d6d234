/*
 * Plays a voice message's local file when its row is tapped, allowing one playback at a time
 * across all instances. Static fields record whether anything is playing, which listener started
 * it and which message id it plays. A tap on the playing message stops it; a tap on another
 * message first stops the current one through that listener. playVoice prepares a MediaPlayer on
 * the speaker and starts the icon animation, and completion or stopPlayVoice releases the player
 * and restores the still icon for the message's direction. Received messages play only once
 * downloaded; while downloading or after a failed download, a toast is shown instead.
 */
package com.norverio.xiangkes.main.message.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKVoiceMessage;

import java.io.File;

public class VoicePlayClickListener implements View.OnClickListener {

    /**
     * Shared by every instance, so any row's tap can find and stop the playback another row
     * started.
     */
    public static boolean mIsPlaying = false;
    public static VoicePlayClickListener mCurrentPlayListener = null;
    /**
     * Set when playVoice finds the file, and cleared by stopPlayVoice.
     */
    private static String mCurrentPlayingId = null;
    private AnimationDrawable voiceAnimation = null;

    private MediaPlayer mMediaPlayer = null;

    private Context mContext;

    private XKMessage mXkMessage;

    private ImageView mVoiceIconView;

    public VoicePlayClickListener(Context context, XKMessage xkMessage, ImageView voiceIconView) {
        mContext = context;
        mXkMessage = xkMessage;
        mVoiceIconView = voiceIconView;
    }

    public void stopPlayVoice() {
        // voiceAnimation is set only in showAnimation, so it may still be null here.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        // Restores the still icon for the message's direction in place of the animation.
        if (mXkMessage.getXKMessageDirction() == XKMessage.XKMessageDirection.RECEIVE) {
            mVoiceIconView.setImageResource(R.drawable.ic_from_voice_playing_3);
        } else {
            mVoiceIconView.setImageResource(R.drawable.ic_to_voice_playing_3);
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        // Clearing the shared state lets the next tap start playback without stopping anything
        // first.
        mIsPlaying = false;
        mCurrentPlayingId = null;
    }

    public void playVoice(String filePath) {
        // A missing file returns without touching the player, the icon or the shared state.
        if (!(new File(filePath).exists())) {
            return;
        }
        mCurrentPlayingId = mXkMessage.getMessageId();
        AudioManager audioManager =
                (AudioManager) mVoiceIconView.getContext().getSystemService(Context.AUDIO_SERVICE);
        mMediaPlayer = new MediaPlayer();

        // Routes playback to the speakerphone in normal mode on the music stream, all set before
        // the data source is prepared.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);

        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mMediaPlayer.setDataSource(filePath);
            // prepare is synchronous, so start can follow directly once it returns.
            mMediaPlayer.prepare();
            // Completion releases and nulls the player before calling stopPlayVoice, so
            // stopPlayVoice skips stop and release on a player that is already gone.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                    stopPlayVoice(); // stop animation
                }
            });
            mIsPlaying = true;
            mCurrentPlayListener = this;
            mMediaPlayer.start();
            showAnimation();
        } catch (Exception e) {
        }
    }

    // show the voice playing animation
    private void showAnimation() {
        // Setting the animation resource first makes getDrawable return an AnimationDrawable, which
        // the cast requires.
        if (mXkMessage.getXKMessageDirction() == XKMessage.XKMessageDirection.RECEIVE) {
            mVoiceIconView.setImageResource(R.drawable.voice_from_icon);
        } else {
            mVoiceIconView.setImageResource(R.drawable.voice_to_icon);
        }
        voiceAnimation = (AnimationDrawable) mVoiceIconView.getDrawable();
        voiceAnimation.start();

    }

    @Override
    public void onClick(View v) {
        // Example: if message A is playing and A is tapped, playback stops and the method returns.
        // If B is tapped instead, A's listener stops A, then B starts below.
        if (mIsPlaying) {
            if (mCurrentPlayingId != null && mCurrentPlayingId.equals(mXkMessage.getMessageId())) {
                mCurrentPlayListener.stopPlayVoice();
                return;
            } else {
                mCurrentPlayListener.stopPlayVoice();
            }
        }
        // Sent messages play their local file directly. Received messages depend on download
        // status, and any status not listed in the switch does nothing.
        if (mXkMessage.getXKMessageDirction() == XKMessage.XKMessageDirection.SEND) {
            XKVoiceMessage xkVoiceMessage =
                    (XKVoiceMessage) mXkMessage.getBusinessContent();
            playVoice(xkVoiceMessage.getLocalPath());
        } else {
            switch (mXkMessage.getXKReceivedStatus()) {
                case DOWNLOADED:
                    XKVoiceMessage xkVoiceMessage =
                            (XKVoiceMessage) mXkMessage.getBusinessContent();
                    playVoice(xkVoiceMessage.getLocalPath());
                    break;
                case DOWNLOADING:
                    ToastUtils.show(mContext, R.string.toast_voice_downding);
                    break;
                case FAIL:
                    ToastUtils.show(mContext, R.string.toast_voice_downd_fail);
                    break;
            }
        }
    }

}
