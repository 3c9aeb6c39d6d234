/*
 * Plays voice messages one at a time through a single shared instance, which init must create
 * before getInstance returns anything but null. playVoice decides whether a tap stops playback or
 * switches to a new clip, playLocalVoice routes audio to the speaker or the earpiece and starts a
 * MediaPlayer, and stopPlay releases the player and posts a VoicePlayEndEvent carrying the message
 * id. mIsPlaying, mCurrentPlayingId and mCurrentXkMessage describe the current clip and are
 * cleared together in stopPlay. switchCurrentMode uses the saved message to restart the clip with
 * new routing.
 */
package com.norverio.xiangkes.im.base;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.VoicePlayEndEvent;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.im.bean.XKVoiceMessage;

import java.io.File;

/**
 * VoicePlayer, player for voice message, single instance.
 */
public class VoicePlayer {
    private static VoicePlayer sVoicePlayer = null;

    private MediaPlayer mMediaPlayer = null ;
    /**
     * Set just before the player starts and cleared by stopPlay or switchCurrentMode. The other
     * methods branch on it.
     */
    private boolean mIsPlaying = false ;
    private String mCurrentPlayingId = null ;

    private XKMessage mCurrentXkMessage;

    /**
     * True routes audio to the speaker on STREAM_MUSIC; false routes it to the earpiece in call
     * mode on STREAM_VOICE_CALL. It is read only when playback starts.
     */
    private boolean mIsSpeaker = true ;
    private Context mContext;

    private VoicePlayer( Context context ){
        mContext = context;
    }

    public static VoicePlayer getInstance(){
        return sVoicePlayer;
    }

    /**
     * Only the first call creates the instance; contexts passed later are ignored.
     */
    public static void init( Context context ){
        if ( sVoicePlayer == null ){
            sVoicePlayer = new VoicePlayer(context) ;
        }
    }

    public boolean isPlaying(){
        return mIsPlaying ;
    }

    public String getCurrentPlayingId(){
        return mCurrentPlayingId ;
    }

    public void playVoice( XKMessage xkMessage ) {
        if (mIsPlaying) {
            // Tapping the message that is playing toggles it off. mCurrentPlayingId is set
            // whenever mIsPlaying is true.
            if (mCurrentPlayingId.equals(xkMessage.getMessageId())) {
                // The voice being played was clicked again, so stop playing it.
                stopPlay();
                return;
            } else {
                //stop old voice and play next voice
                stopPlay();
            }
        }
        mCurrentXkMessage = xkMessage;


        // The message's business content must be an XKVoiceMessage for this cast.
        XKVoiceMessage xkVoiceMessage = (XKVoiceMessage)xkMessage.getBusinessContent();
        mCurrentPlayingId = xkMessage.getMessageId();

        //Only local voice files are played
        playLocalVoice(xkVoiceMessage.getLocalPath());

    }

    private void playLocalVoice(String voicePath){
        File file = new File(voicePath);
        // For a missing file, no player is created and mIsPlaying stays false.
        if (!file.exists()) {
            stopPlay();
        } else {
            mMediaPlayer = new MediaPlayer();
            AudioManager audiomanager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (mIsSpeaker) {
                audiomanager.setMode(AudioManager.MODE_NORMAL);
                audiomanager.setSpeakerphoneOn(true);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } else {
                audiomanager.setSpeakerphoneOn(false);
                audiomanager.setMode(AudioManager.MODE_IN_CALL);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            }

            try {
                mMediaPlayer.setDataSource(voicePath);
                mMediaPlayer.prepare();
                // On completion, stopPlay posts the end event and releases the player.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopPlay();
                    }
                });
                mIsPlaying = true;
                mMediaPlayer.start();
            } catch (Exception e) {
                // A failure in setDataSource, prepare or start goes to stopPlay, which acts only
                // if mIsPlaying had already been set.
                stopPlay();
            }

        }

    }

    public void stopPlay(){
        if (mIsPlaying) {
            //Post an event that the voice of this messageId has ended, so its view can update.
            VoicePlayEndEvent voicePlayEndEvent = new VoicePlayEndEvent(mCurrentPlayingId);
            EventBusManager.getEventBus().post(voicePlayEndEvent);

            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            mIsPlaying = false;
            mCurrentPlayingId = null;
            mCurrentXkMessage = null;
        }
    }

    public void switchCurrentMode( boolean isSpeaker ){
        if ( mIsSpeaker != isSpeaker ){
            mIsSpeaker = isSpeaker ;
            // Releases the player directly rather than through stopPlay, so no end event is
            // posted. Clearing mIsPlaying makes playVoice treat the saved message as new instead
            // of toggling it off, and the clip restarts from the beginning.
            if ( mIsPlaying ) {
                if ( mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                mIsPlaying = false;
                if ( mCurrentXkMessage != null )
                    playVoice(mCurrentXkMessage);
            }
        }
    }
}
