/*
 * Watches one status folder and acts on each file that is created in it or moved into it. Each
 * such event reads the notify and autosave preferences again, so changes take effect without
 * restarting the watcher. With notify on, the service shows an image or video notification for the
 * folder. With autosave on, this class builds a save notification and hands the full file path to
 * the service, which copies the file before posting. Both actions can run for the same file.
 */
package polaris.downloader.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.FileObserver;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.m;
import androidx.preference.PreferenceManager;

import java.io.File;

import polaris.downloader.activity.MainActivity;
import polaris.downloader.utils.AppUtil;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class FolderWatcher extends FileObserver {
    private final WatchedFolder folder;
    private NotificationService service;

    FolderWatcher(NotificationService service, WatchedFolder folder) {
        // ALL_EVENTS is requested, but onEvent acts only on CREATE and MOVED_TO. The path passed
        // to onEvent is relative to this folder.
        super(folder.getPath(), FileObserver.ALL_EVENTS);
        this.service = service;
        this.folder = folder;
    }

    /**
     * On event.
     *
     * @param event the event
     * @param path  the path
     */
    @Override
    public final void onEvent(int event, String path) {
        if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO) {

            // Notify defaults to true and autosave to false, the same defaults startIfEnabled uses
            // to decide whether to bind the service.
            boolean showNotification = PreferenceManager.getDefaultSharedPreferences(service).getBoolean("notify", true);
            boolean autoSave = PreferenceManager.getDefaultSharedPreferences(service).getBoolean("autosave", false);

            if (showNotification) {
                if (AppUtil.isImageFile(new File(path))) {
                    service.showImageNotification(folder);
                } else if (AppUtil.isVideoFile(new File(path))) {
                    service.showVideoNotification(folder);
                }
            }

            if (autoSave) {
                m.a();
                m.a("notification_autosave_show");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String name = service.getString(R.string.eo);
                    int importance = NotificationManager.IMPORTANCE_LOW;
                    NotificationChannel channel = new NotificationChannel("6666", name, importance);
                    channel.enableVibration(false);
                    NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(channel);
                }
                Intent intent = new Intent(service, MainActivity.class);
                intent.putExtra("notify_key", "save");
                // The current time, cut to an int, is the request code, so each event gets its own
                // PendingIntent instead of updating an earlier one.
                PendingIntent pi = PendingIntent.getActivity(
                        service,
                        (int) System.currentTimeMillis(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "6666");
                builder.setContentTitle(folder.getTitle())
                        .setContentText(service.getString(R.string.en))
                        .setContentIntent(pi)
                        .setSmallIcon(R.drawable.h6)
                        .setOnlyAlertOnce(true)
                        .setVibrate(new long[]{0L, 100L, 100L, 100L})
                        .setColor(AppUtil.getThemeColor(service));

                Notification n = builder.build();
                // The file is resolved against the folder path. The id is folder.getId(), the same
                // id showImageNotification uses, so a save notification and an image notification
                // for one folder replace each other.
                service.postNotification(new File(folder.getPath(), path), n, folder.getId());
            }
        }
    }
}
