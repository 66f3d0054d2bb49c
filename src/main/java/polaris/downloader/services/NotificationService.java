/*
 * Runs the background service that watches five status folders and posts notifications for new
 * media. startIfEnabled binds the service through the application context, which creates it.
 * onCreate builds one WatchedFolder per location with its id, title and type key, then starts one
 * FolderWatcher for each. The watchers call showImageNotification, showVideoNotification and
 * postNotification from their event thread. onDestroy stops each watcher and, on Android O and
 * later, removes the foreground notification that ForegroundConnection set up.
 */
package polaris.downloader.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.m;
import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;

import polaris.downloader.activity.MainActivity;
import polaris.downloader.utils.AppUtil;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public class NotificationService extends Service {
    private NotificationManager notificationManager;

    private WatchedFolder whatsAppFolder = null;
    private WatchedFolder businessFolder = null;

    /**
     * The watchers are kept in fields so onDestroy can stop them. A FileObserver that is garbage
     * collected also stops sending events.
     */
    private FolderWatcher whatsAppWatcher;
    private FolderWatcher gbWatcher;
    private FolderWatcher businessWatcher;

    private final String businessPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses/";

    private WatchedFolder gbFolder = null;
    private final String gbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GBWhatsApp/Media/.Statuses/";

    private final String whatsAppPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";


    private WatchedFolder parallelFolder = null;
    private WatchedFolder parallelLiteFolder = null;

    private final String parallelLitePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/parallel_lite/0/WhatsApp/Media/.Statuses";

    private final String parallelPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/parallel_intl/0/WhatsApp/Media/.Statuses";

    private FolderWatcher parallelWatcher;
    private FolderWatcher parallelLiteWatcher;

    /**
     * Does nothing without storage permission, when the service is already running, or when both
     * notify and autosave are off. Binding with BIND_AUTO_CREATE through the application context
     * creates the service and keeps it alive while the binding lasts. ForegroundConnection then
     * makes it a foreground service.
     */
    public static void startIfEnabled(Context context) {
        new AppUtil(context);
        if (!AppUtil.hasStoragePermission()) {
            return;
        }

        boolean showNotification = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notify", true);
        boolean autoSave = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("autosave", false);
        if (!AppUtil.isServiceRunning(NotificationService.class) && (showNotification || autoSave)) {
            context.getApplicationContext().bindService(
                    new Intent(context.getApplicationContext(), NotificationService.class),
                    new ForegroundConnection(),
                    Context.BIND_AUTO_CREATE
            );
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder holds this service through a weak reference, so getService can return null
        // once the service is gone.
        ServiceBinder binder = new ServiceBinder();
        binder.setService(this);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Each folder gets an id from 1 to 5, which sets its notification ids, and a type key ("",
        // "business", "gb", "ps", "psLite") that notification intents pass to MainActivity as the
        // "type" extra.
        whatsAppFolder = new WatchedFolder(whatsAppPath, 1,
                getString(R.string.ev, getString(R.string.ea)), "", MainActivity.class);

        businessFolder = new WatchedFolder(businessPath, 2,
                getString(R.string.ev, getString(R.string.eb)), "business", MainActivity.class);

        gbFolder = new WatchedFolder(gbPath, 3,
                getString(R.string.ev, getString(R.string.e8)), "gb", MainActivity.class);

        parallelFolder = new WatchedFolder(parallelPath, 4, getString(R.string.ev, getString(R.string.e_)),
                "ps", MainActivity.class);

        parallelLiteFolder = new WatchedFolder(parallelLitePath, 5, getString(R.string.ev, getString(R.string.e9)),
                "psLite", MainActivity.class);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        whatsAppWatcher = new FolderWatcher(this, whatsAppFolder);
        gbWatcher = new FolderWatcher(this, gbFolder);

        // A watcher receives events only after startWatching is called.
        whatsAppWatcher.startWatching();
        gbWatcher.startWatching();

        businessWatcher = new FolderWatcher(this, businessFolder);
        businessWatcher.startWatching();

        parallelWatcher = new FolderWatcher(this, parallelFolder);
        parallelLiteWatcher = new FolderWatcher(this, parallelLiteFolder);


        parallelWatcher.startWatching();
        parallelLiteWatcher.startWatching();

    }

    public final void showImageNotification(WatchedFolder folder) {
        m.a();
        m.a("notification_newimage_show");
        // Show notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "7788");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", folder.getTypeKey());
        intent.putExtra("notify_key", "image");

        // The time-based request code gives each notification its own PendingIntent, so one
        // folder's "type" extra does not overwrite another's.
        PendingIntent pi = PendingIntent.getActivity(
                this,
                (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Creating a channel whose id already exists keeps the importance it already has, so
        // repeating this on each call leaves the user's settings for the channel as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.es);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("7788", name, importance);
            channel.enableVibration(false);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        builder.setContentTitle(folder.getTitle())
                .setContentText(getString(R.string.er))
                .setContentIntent(pi)
                .setSmallIcon(R.drawable.h6)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setVibrate(new long[]{0L, 100L, 100L, 100L})
                .setColor(AppUtil.getThemeColor(this));

        Notification n = builder.build();
        // Image notifications use folder.getId() and video notifications folder.getId() + 100, so no two
        // kinds or folders replace each other's notification. A newer file of the same kind
        // replaces the earlier notification.
        notificationManager.notify(folder.getId(), n);
    }

    /**
     * Copies the file with AppUtil.copyToStorage first and posts the notification only if the copy
     * succeeds. On IOException the stack trace is printed and no notification appears.
     */
    public final void postNotification(File src, Notification n, int id) {
        try {

            new AppUtil(this);
            AppUtil.copyToStorage(src);

            notificationManager.notify(id, n);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void showVideoNotification(WatchedFolder folder) {
        m.a();
        m.a("notification_newvideo_show");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "8899");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type", folder.getTypeKey());
        intent.putExtra("notify_key", "video");
        PendingIntent pi = PendingIntent.getActivity(
                this,
                (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.eu);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("8899", name, importance);
            channel.enableVibration(false);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        builder.setContentTitle(folder.getTitle())
                .setContentText(getString(R.string.et))
                .setContentIntent(pi)
                .setSmallIcon(R.drawable.h6)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setVibrate(new long[]{0L, 100L, 100L, 100L})
                .setColor(AppUtil.getThemeColor(this));

        Notification n = builder.build();
        // The offset of 100 keeps a video notification from replacing the image notification of
        // the same folder. For example, a new video in the business folder (id 2) is posted with
        // id 102.
        notificationManager.notify(folder.getId() + 100, n);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: a start request does not make the system recreate the service after it
        // is killed. The service is created through the binding in startIfEnabled.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping each watcher ends its event delivery, so no more folder events reach this
        // service.
        if (whatsAppWatcher != null) {
            whatsAppWatcher.stopWatching();
        }

        if (gbWatcher != null) {
            gbWatcher.stopWatching();
        }

        if (businessWatcher != null) {
            businessWatcher.stopWatching();
        }

        if (parallelWatcher != null) {
            parallelWatcher.stopWatching();
        }

        if (parallelLiteWatcher != null) {
            parallelLiteWatcher.stopWatching();
        }


        // ForegroundConnection called startForeground only on O and later, so the foreground state
        // is removed only there. Passing true also removes its notification, id 299.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }
}
