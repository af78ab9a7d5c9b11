package y1;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.app.fast.secure.light.indian.browser.BrowserActivity;
import com.app.fast.secure.light.indian.browser.R;

import i2.ForegroundState;

/**
 * The foreground notification shown while HolderService holds a page.
 */
public class NotificationHelper {
    public static final int NOTIFICATION_ID = 1;
    public static final String CHANNEL_ID = "holder";

    /** Set by show, so hide can remove the notification. */
    public static NotificationManager manager;

    /** Puts the service in the foreground with the notification and sets ForegroundState.active. */
    public static void show(Service service) {
        manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Oreo on, a notification needs a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.holder_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        Notification notification = builder
                .setSmallIcon(android.R.drawable.ic_menu_view)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText(service.getString(R.string.holder_text))
                .setOngoing(true)
                // A tap opens the browser, which shows the held page when it resumes.
                .setContentIntent(PendingIntent.getActivity(service, 0,
                        new Intent(service, BrowserActivity.class), PendingIntent.FLAG_IMMUTABLE))
                .build();
        service.startForeground(NOTIFICATION_ID, notification);
        ForegroundState.active = true;
    }

    /** Removes the notification and clears ForegroundState.active. */
    public static void hide() {
        manager.cancel(NOTIFICATION_ID);
        ForegroundState.active = false;
    }
}
