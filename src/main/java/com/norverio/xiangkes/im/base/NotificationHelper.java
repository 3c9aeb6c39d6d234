/*
 * For each incoming chat message, either a status-bar notification is posted or, when the app is
 * in the foreground, the device only vibrates and plays the notification tone. One fixed id is
 * reused, so each new notification replaces the previous one; tapping it opens ChatActivity with
 * the sender's name and target id. Sound and vibration are limited to one burst per second and
 * skipped in silent ringer mode. init must run first, because it supplies the context and all
 * system services the other methods use.
 */
package com.norverio.xiangkes.im.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.im.bean.XKMessage;
import com.norverio.xiangkes.main.message.chat.ChatActivity;

import java.util.HashSet;

public class NotificationHelper {

    private static final String TAG = "notify";

    /**
     * sendNotification uses index 1 for images and index 2 for voice; text messages show their own
     * memo instead.
     */
    protected static final String[] msgs = new String[] {
            "发来一条消息",
            "发来一张图片",
            "发来一段语音",
            "%1个联系人发来%2条消息",
    };

    /**
     * Serves as both the notification id and the PendingIntent request code, so cancelNotification
     * removes the single posted message notification.
     */
    protected static int notifyID = 0x155;

    protected static int foregroundNotifyID = 0x16D;

    protected NotificationManager notificationManager = null;
    protected HashSet<String> fromUsers = new HashSet<String>();
    protected int notificationNum = 0;

    protected String packageName;

    protected Context appContext;

    protected AudioManager audioManager;
    protected Vibrator vibrator;

    Ringtone ringtone = null;

    /**
     * Time in milliseconds of the last sound and vibration attempt. It starts at 0, so the first
     * call is never throttled.
     */
    protected long lastNotifyTime;

    public NotificationHelper init(Context context) {
        appContext = context;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        packageName = appContext.getApplicationInfo().packageName;

        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);

        return this;
    }

    /**
     * Clears the counters and removes the posted notification.
     */
    public void reset() {
        resetNotificationCount();
        cancelNotification();
    }

    void resetNotificationCount() {
        notificationNum = 0;
        fromUsers.clear();
    }

    void cancelNotification() {
        if (notificationManager != null)
            notificationManager.cancel(notifyID);
    }

    /**
     * handle the new message
     */
    public synchronized void onNewMsg(final XKMessage message) {
        // In the background a notification is posted, and the tone plays when it is shown. In the
        // foreground only the tone and vibration run. synchronized serializes callers, but the
        // Glide callback below runs after this returns.
        if (!ContextUtils.getContextUtils().isAppRunningForeground()) {
            sendNotification(message);
        } else {
            vibrateAndPlayTone();
        }
    }

    protected void sendNotification(final XKMessage message) {
        // With no sender, the title is empty and the ticker starts with ":".
        String username = "";
        if (message.getSenderPerson() == null) {
            username = "";
        } else {
            username = message.getSenderPerson().getName();
        }
        try {
            String notifyText = "";

            // Message types other than these three leave notifyText empty, yet a notification is
            // still posted. A null enum makes the switch throw, and the outer catch swallows it.
            switch (message.getBusinessStyleTypeEnum()) {
                case TextMessage:
                    notifyText += message.getBusinessContent().getMemo();
                    break;
                case ImageMessage:
                    notifyText += msgs[1];
                    break;
                case VoiceMessage:
                    notifyText += msgs[2];
                    break;
            }

            final String contentTitle = username;

            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(appContext)
                    .setSmallIcon(appContext.getApplicationInfo().icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);

            final Intent msgIntent = new Intent();


            msgIntent.setClass(appContext, ChatActivity.class);
            msgIntent.putExtra("name", username);
            msgIntent.putExtra("target", message.getTargetId());

            // FLAG_UPDATE_CURRENT replaces the extras of the existing PendingIntent with the same
            // request code, so a tap opens the chat of the latest sender.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, notifyID, msgIntent, PendingIntent
                    .FLAG_UPDATE_CURRENT);
            mBuilder.setContentTitle(contentTitle);
            mBuilder.setTicker(username + ":" + notifyText);
            mBuilder.setContentText(notifyText);
            mBuilder.setContentIntent(pendingIntent);

            // Without a logo, the notification is posted at once. Otherwise Glide loads the logo
            // asynchronously at 100x100, and both success and failure post the notification, with
            // or without the large icon.
            if (message.getSenderPerson() == null ||
                    TextUtils.isEmpty(message.getSenderPerson().getLogo())) {
                vibrateAndPlayTone();
                Notification notification = mBuilder.build();
                notificationManager.notify(notifyID, notification);
            } else {
                Glide.with(appContext).load(message.getSenderPerson().getLogo()).asBitmap().into(new
                        SimpleTarget<Bitmap>(100, 100) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                vibrateAndPlayTone();
                                mBuilder.setLargeIcon(resource);
                                Notification notification = mBuilder.build();
                                notificationManager.notify(notifyID, notification);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                vibrateAndPlayTone();
                                Notification notification = mBuilder.build();
                                notificationManager.notify(notifyID, notification);
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void vibrateAndPlayTone() {
        // Example: calls at 5000 ms and 5600 ms; the second returns here because 600 < 1000. The
        // time is recorded before the silent check, so silent mode also restarts the window.
        if (System.currentTimeMillis() - lastNotifyTime < 1000)
            return;
        try {
            lastNotifyTime = System.currentTimeMillis();

            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return;
            }

            // Wait 0 ms, vibrate 180, pause 80, vibrate 120. A repeat index of -1 plays the
            // pattern once.
            long[] pattern = new long[]{0, 180, 80, 120};
            vibrator.vibrate(pattern, -1);

            // The ringtone is created lazily and kept. If RingtoneManager returns null, nothing
            // plays and creation is retried on the next call.
            if (ringtone == null) {
                Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(appContext, notificationUri);
                if (ringtone == null) {
                    return;
                }
            }

            // A tone still playing from an earlier message is not restarted.
            if (!ringtone.isPlaying()) {
                String vendor = Build.MANUFACTURER;

                ringtone.play();
                // 三星手机上3秒后手动停止铃声
                if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                    // A plain thread sleeps 3000 ms, then checks the shared ringtone field. Any
                    // exception there is ignored.
                    Thread ctlThread = new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(3000);
                                if (ringtone.isPlaying()) {
                                    ringtone.stop();
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                    ctlThread.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
