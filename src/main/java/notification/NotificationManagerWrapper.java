// Stand-in under an alias name for androidx.core.app.NotificationManagerCompat (from, getNotificationChannel, areNotificationsEnabled).
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationManagerWrapper {
    public final NotificationManager notificationManager;
    private final NotificationManagerCompat compat;

    private NotificationManagerWrapper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        compat = NotificationManagerCompat.from(context);
    }

    public static NotificationManagerWrapper from(Context context) {
        return new NotificationManagerWrapper(context);
    }

    public NotificationChannel getNotificationChannel(String channelId) {
        return compat.getNotificationChannel(channelId);
    }

    public static final class Compat {
        private Compat() {
        }

        public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || notificationManager.areNotificationsEnabled();
        }
    }
}
