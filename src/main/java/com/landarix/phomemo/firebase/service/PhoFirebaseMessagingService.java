/*
 * Receives Firebase Cloud Messaging pushes and turns any message that carries a notification part
 * into a system notification. onMessageReceived logs the sender and passes the message to
 * showRemoteMessage. That method checks canShowNotification on the application instance, then
 * copies the data payload and message metadata into extras on an Intent for
 * NotificationDispatcherActivity and wraps the Intent in a PendingIntent. It calls
 * showNotification either directly or from the image loader's callback once a bitmap is available.
 * showNotification builds on a fixed channel id and posts under a random id.
 */
package com.landarix.phomemo.firebase.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.landarix.phomemo.PhomemoApplication;
import com.landarix.phomemo.view.activity.NotificationDispatcherActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.image.ImageLoader;

import logging.Logger2;

import java.util.Random;

public class PhoFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "FCMessagingService";

    @Override
    public void onNewToken(@NonNull String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger2.tag(TAG).debug("From: %s", remoteMessage.getFrom());
        showRemoteMessage(remoteMessage);
    }

    public final void showRemoteMessage(RemoteMessage remoteMessage) {
        // Data-only messages, which have no notification part, stop here and are never shown.
        if (remoteMessage.getNotification() != null) {
            if (PhomemoApplication.getInstance().canShowNotification()) {
                String title = remoteMessage.getNotification().getTitle();
                String body = remoteMessage.getNotification().getBody();
                // An empty string rather than null marks "no image", so the TextUtils.isEmpty
                // check below chooses the text-only path.
                String image = "";
                if (null != remoteMessage.getNotification().getImageUrl()) {
                    image = remoteMessage.getNotification().getImageUrl().toString();
                }
                Logger2.tag(TAG).debug("通知标题: %s", title);
                Logger2.tag(TAG).debug("通知内容: %s", body);
                Logger2.tag(TAG).debug("通知图片: %s", image);
                Intent intent = new Intent(this, NotificationDispatcherActivity.class);
                // 将推送数据作为 extras 传给分发页面
                if (!remoteMessage.getData().isEmpty()) {
                    // Extras are attached only when the data map is non-empty. A push without data
                    // opens the dispatcher with no extras at all, not even title or body.
                    Bundle bundle = new Bundle();
                    for (String key : remoteMessage.getData().keySet()) {
                        String value = remoteMessage.getData().get(key);
                        bundle.putString(key, value);
                        Logger2.tag(TAG).debug("key:" + key + ",  value:" + value);
                    }
                    // These keys are written after the data loop, so a data entry with the same
                    // key, for example title, is overwritten by the notification's value.
                    bundle.putString("from", remoteMessage.getFrom());
                    bundle.putString("google.message_id", remoteMessage.getMessageId());
                    bundle.putInt("google.ttl", remoteMessage.getTtl());
                    bundle.putLong("google.sent_time", remoteMessage.getSentTime());
                    bundle.putString("title", remoteMessage.getNotification().getTitle());
                    bundle.putString("body", remoteMessage.getNotification().getBody());

                    intent.putExtras(bundle);
                }

                int requestCode = new Random().nextInt();
                // The tracking helper is given the Intent before the PendingIntent exists, and the
                // result afterwards, with the same request code and flags both times.
                PushAutoTrackHelper.hookIntentGetActivity(this, requestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // A per-message request code gives each notification its own PendingIntent,
                // so each keeps its own extras. FLAG_IMMUTABLE is
                // required from Android 12.
                PendingIntent pi = PendingIntent.getActivity(this, requestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetActivity(pi, this, requestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                try {

                    // With an image, the notification is posted from the loader's callback. The
                    // same pi is captured there, so tapping it opens the same target as in the
                    // plain case.
                    if (TextUtils.isEmpty(image)) {
                        showNotification(title, body, null,pi);
                    } else {
                        ImageLoader.loadBitmap(this, image, bitmap -> this.showNotification(title, body, bitmap,pi));
                    }

                } catch (Exception exception) {
                    // Only exceptions thrown while this method is running are caught here, and
                    // only their message is logged.
                    Logger2.tag(TAG).error("通知显示异常: %s", exception.getMessage());
                }
            }
        }
    }

    public final void showNotification(String title, String body, Bitmap bitmap, final PendingIntent pi) {
        // On Android 13 and later, nothing is built or posted when areNotificationsEnabled is
        // false. Older versions skip this check and always go on to build.
        final NotificationManagerCompat manager = NotificationManagerCompat.from(this);

        // 1. 权限检查（Android 13+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !manager.areNotificationsEnabled()) {
            Logger2.tag(TAG).warn("通知权限未授予，无法发送通知");
            return;
        }

        // 3. 构建通知
        final NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, "phomemo_channel_app_essentials");



        // 小图标资源
        builder.setSmallIcon(2131689474);
        builder.setContentTitle(title);
        builder.setContentText(body);
        // On Android 8 and later the channel's importance decides how the notification appears;
        // this priority applies to older versions.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setContentIntent(pi);
        // A tap fires pi and also dismisses the notification.
        builder.setAutoCancel(true);
        // A recycled bitmap can't be drawn, so that case falls back to a text-only notification,
        // the same as null.
        if (bitmap != null && !bitmap.isRecycled()) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
            builder.setLargeIcon(bitmap);
        }
        // A random id per call makes each push a separate notification instead of replacing the
        // last one. A SecurityException from notify is logged instead of being thrown.
        try{
            // 4. 安全显示
            manager.notify(null,new Random().nextInt(), builder.build());
        }catch (SecurityException e){
            Logger2.tag(TAG).error("权限拒绝异常: %s", e.getMessage());
        }

    }

    /**
     * Same as showNotification with the last two arguments swapped.
     */
    public final void showNotificationWithIntent(String title, String body, PendingIntent pi,Bitmap bitmap) {
        showNotification(title, body, bitmap,pi);
    }
}
