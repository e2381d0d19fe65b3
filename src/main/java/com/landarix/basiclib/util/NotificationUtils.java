/*
 * Checks and creates app notification channels, opens the notification settings, and turns a
 * Bundle into JSON text. The essentials check and channel creation use the same channel id string,
 * so the check reports on the channel that createAppEssentialsChannel registers, and before that
 * channel exists the check treats it as enabled.
 */
package com.landarix.basiclib.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import org.json.JSONObject;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.core.AppContext;
import androidx.core.app.NotificationManagerCompat;

/**
 * @Desc : 通知工具
 */
public class NotificationUtils {

    /**
     * 检查指定通知渠道是否开启
     * @param context
     * @param channelId
     * @return
     */
    public static boolean isChannelEnabled(Context context, @Nullable String channelId) {
        // The app-wide switch is checked first, so a disabled app returns false whatever the
        // channel's state.
        NotificationManagerCompat compatManager = NotificationManagerCompat.from(context);
        // 检查总的通知开关
        if (!compatManager.areNotificationsEnabled()) {
            return false;
        }
        // 从 Android 8.0 开始，需要检查 NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channelId != null) {
            NotificationChannel channel = compatManager.getNotificationChannel(channelId);
            // 如果都未创建认为是已开启的
            if (channel == null) {
                return true;
            }
            // Only IMPORTANCE_NONE counts as off; any other importance, including low, counts as
            // enabled.
            return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        // Below API 26, or with a null channelId, only the app-wide switch decides.
        return true;
    }


    /**
     * 检查应用必要通知是否开启
     *
     * @return
     */
    public static boolean isAppEssentialsChannelEnabled() {
        return isChannelEnabled(AppContext.appContext, "phomemo_channel_app_essentials");
    }

    /**
     * bundle转json
     *
     * @return
     */
    public static String bundleToJson(@NonNull Bundle bundle) {
        try {
            JSONObject jsonObject = new JSONObject();
            for (String key : bundle.keySet()) {
                // A JSONException from put, such as for a NaN or infinite number, is caught below
                // and makes the whole result null.
                Object value = bundle.get(key);
                if (value instanceof Bundle) {
                    // 递归处理嵌套Bundle
                    String nestedJson = bundleToJson((Bundle) value);
                    // A nested Bundle that fails to convert returns null and its key is left out,
                    // rather than failing the outer object.
                    if (nestedJson != null) {
                        jsonObject.put(key, new JSONObject(nestedJson));
                    }
                } else {
                    jsonObject.put(key, value);
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 创建app必要通知
     *
     * @param context
     */
    public static void createAppEssentialsChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels need API 26; on older versions nothing is created, and the essentials check
            // relies on the app-wide switch alone.
            NotificationChannel channel = new NotificationChannel(
                    "phomemo_channel_app_essentials",
                    "App Essentials",
                    NotificationManager.IMPORTANCE_HIGH

            );
            channel.setShowBadge(true);
            // Creating a channel that already exists keeps the user's importance setting rather
            // than resetting it.
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }


    /**
     * 打开通知设置页面
     *
     * @param context
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // API 26 and later open the app's notification settings page directly; older versions open
        // the app details page through a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        context.startActivity(intent);
    }


}
