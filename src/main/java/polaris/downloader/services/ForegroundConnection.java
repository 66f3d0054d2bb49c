/*
 * Turns NotificationService into a foreground service once it is bound. It acts only when the
 * binder is a ServiceBinder whose service is still reachable. On Android O and later it creates a
 * low-importance channel, builds a notification that opens MainActivity with notify_key "main",
 * and calls startForeground. Below O the service stays a plain bound service.
 */
package polaris.downloader.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.m;

import polaris.downloader.activity.MainActivity;
import polaris.downloader.utils.AppUtil;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class ForegroundConnection implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // getService returns null once its weak reference is cleared, so both checks guard the
        // cast and the calls that follow.
        if (binder instanceof ServiceBinder) {
            NotificationService service = ((ServiceBinder) binder).getService();
            if (service != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    m.a();
                    m.a("notification_statussaver_show");
                    String channelName = service.getString(R.string.eq);
                    int importance = NotificationManager.IMPORTANCE_LOW;
                    NotificationChannel channel = new NotificationChannel("1199", channelName, importance);
                    channel.enableVibration(false);
                    NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(channel);

                    Intent intent = new Intent(service, MainActivity.class);
                    intent.putExtra("notify_key", "main");
                    // Request code 0 with FLAG_UPDATE_CURRENT: a later PendingIntent with the same
                    // intent and code reuses this one with updated extras.
                    PendingIntent pi = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "1199");
                    builder.setContentTitle(service.getString(R.string.ay));
                    builder.setContentText(service.getString(R.string.ep));
                    builder.setSmallIcon(R.drawable.h6);
                    builder.setColor(AppUtil.getThemeColor(service));
                    builder.setContentIntent(pi);
                    Notification notification = builder.build();
                    // 299 is the id of the ongoing notification. It differs from the ids 1 to 5
                    // and 101 to 105 that the media notifications use.
                    service.startForeground(299, notification);
                }
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
