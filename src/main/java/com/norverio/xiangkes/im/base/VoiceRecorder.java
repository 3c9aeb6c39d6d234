package com.norverio.xiangkes.im.base;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import com.norverio.xiangkes.base.util.XKLog;

import java.io.File;
import java.io.IOException;

/**
 * Records one voice clip at a time from the microphone into an AMR file in the IM voice folder.
 * While recording it sends the microphone level to the handler every 100 ms as an empty message
 * whose what is 0..13.
 */
public class VoiceRecorder {

    /**
     * What stopRecoding returns when the recorder could not be started, which is how a missing
     * record permission shows.
     */
    private static final int RESULT_NO_PERMISSION = -1000;

    private static final int MIC_LEVEL_COUNT = 14;
    private static final int MAX_AMPLITUDE = 32767;
    private static final long MIC_LEVEL_INTERVAL = 100;

    private Handler mMicImageHandler;
    private MediaRecorder mMediaRecorder;
    private File mVoiceFile;
    private long mStartTime;
    /**
     * Volatile because the level thread reads it without the lock.
     */
    private volatile boolean mIsRecording;
    private boolean mStartFailed;

    public VoiceRecorder(Handler micImageHandler) {
        mMicImageHandler = micImageHandler;
    }

    /**
     * Starts a new clip named fileName + ".amr"; an unfinished clip is discarded first. When the
     * microphone can't be opened nothing is recorded and the next stopRecoding reports it.
     */
    public void startRecording(String fileName) {
        // The unfinished clip is discarded first, so only one recorder holds the microphone.
        if (mIsRecording) {
            discardRecording();
        }
        // Clears an earlier failure so it is not reported for this clip.
        mStartFailed = false;

        File dir = new File(FileHelper.getInstance().getVoiceFilePath());
        if (!dir.exists()) {
            // If the folder can't be made, createNewFile below throws IOException, and that is
            // handled as a failed start.
            dir.mkdirs();
        }
        mVoiceFile = new File(dir, fileName + ".amr");

        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            // The recorder writes over this file; creating it first keeps the path valid even if
            // the recorder has nothing to flush.
            mVoiceFile.createNewFile();
            // MediaRecorder requires this order of source, format, encoder, file, prepare, start;
            // any other order throws IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(mVoiceFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            XKLog.error("VoiceRecorder", "start recording failed: " + e.getMessage());
            // Released so the native recorder does not keep the microphone.
            mediaRecorder.release();
            mVoiceFile.delete();
            mStartFailed = true;
            return;
        }

        // Set under the lock that reportMicLevel and releaseRecorder also take.
        synchronized (this) {
            mMediaRecorder = mediaRecorder;
        }
        mStartTime = SystemClock.elapsedRealtime();
        // Set only after the recorder is in place, so the level thread's loop doesn't end at once.
        mIsRecording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                reportMicLevel();
            }
        }).start();
    }

    private void reportMicLevel() {
        while (mIsRecording) {
            int amplitude = 0;
            synchronized (this) {
                if (mMediaRecorder != null) {
                    try {
                        // getMaxAmplitude is the peak since the previous call, so each message is
                        // the peak of about the last 100 ms.
                        amplitude = mMediaRecorder.getMaxAmplitude();
                    } catch (RuntimeException e) {
                        amplitude = 0;
                    }
                }
            }
            // Scales 0..32767 onto 0..13: 16384 * 14 / 32768 is 7, and 32767 gives 13.
            int level = amplitude * MIC_LEVEL_COUNT / (MAX_AMPLITUDE + 1);
            level = Math.max(0, Math.min(MIC_LEVEL_COUNT - 1, level));
            // Checked again so no level is posted after stopRecoding or discardRecording during
            // the read.
            if (mIsRecording) {
                mMicImageHandler.sendEmptyMessage(level);
            }
            try {
                Thread.sleep(MIC_LEVEL_INTERVAL);
            } catch (InterruptedException e) {
                // An interruption ends the thread.
                return;
            }
        }
    }

    /**
     * Ends the clip and returns its length in whole seconds (at least 1). Returns -1000 when the
     * recorder never started, and 0 when there is no clip or the recorder failed to finish it
     * (the file is then deleted).
     */
    public int stopRecoding() {
        // The failure is reported once and then cleared.
        if (mStartFailed) {
            mStartFailed = false;
            return RESULT_NO_PERMISSION;
        }
        if (!mIsRecording) {
            return 0;
        }
        // Cleared before releasing, so the level thread stops posting.
        mIsRecording = false;
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        if (!releaseRecorder()) {
            // A failed stop means the clip holds no usable audio.
            mVoiceFile.delete();
            return 0;
        }
        // Rounds to whole seconds: 1499 ms gives 1, 1500 ms gives 2, and 300 ms gives 0, which is
        // raised to 1.
        return Math.max(1, (int) Math.round(duration / 1000.0));
    }

    /**
     * Stops without keeping anything: the file is deleted.
     */
    public void discardRecording() {
        mIsRecording = false;
        mStartFailed = false;
        // Called when nothing is recording, this still deletes the file of the last clip.
        releaseRecorder();
        if (mVoiceFile != null) {
            mVoiceFile.delete();
        }
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * The file of the current or last clip; null before the first one.
     */
    public String getVoiceFilePath() {
        return mVoiceFile == null ? null : mVoiceFile.getAbsolutePath();
    }

    /**
     * Stops and frees the recorder; false when stopping failed (MediaRecorder throws when it has
     * received no data) or there was no recorder.
     */
    private synchronized boolean releaseRecorder() {
        if (mMediaRecorder == null) {
            return false;
        }
        boolean stopped = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        // Released even when stop() threw, so the microphone is always freed.
        mMediaRecorder.release();
        mMediaRecorder = null;
        return stopped;
    }
}
