/*
 * Static helpers for the theme colour, storage permission checks, file type tests, service
 * detection and copying a saved file into the download directory. The static context field is only
 * set when an AppUtil instance is constructed, so that constructor must run before
 * hasStoragePermission, isServiceRunning, openSplash or copyToStorage. Theme colour and dark mode
 * come from the default shared preferences. copyToStorage also updates counters in the
 * application's preferences object before it copies.
 */
package polaris.downloader.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import polaris.downloader.PoApplication;
import polaris.downloader.activity.SplashActivity;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

public final class AppUtil {

    /**
     * Shared by every helper that has no Context parameter; each new AppUtil replaces it, so the
     * most recently constructed instance wins.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public AppUtil(Context c) {
        context = c;
    }

    /**
     * Picks an accent colour from the "theme" preference and the "dark" flag, with one set of six
     * colours for light mode and one for dark mode. Any value other than "1" to "6", including the
     * default "0", keeps R.color.at. Example: theme "4" gives #42A5F5 when dark is false and
     * #1565C0 when dark is true.
     */
    public static int getThemeColor(Context context) {
        int c = ContextCompat.getColor(context, R.color.at);
        String color = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("theme", "0");
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark", false)) {
            if (color.equals("1")) {
                c = Color.parseColor("#F44336");
            }
            if (color.equals("2")) {
                c = Color.parseColor("#E91E63");
            }
            if (color.equals("3")) {
                c = Color.parseColor("#AB47BC");
            }
            if (color.equals("4")) {
                c = Color.parseColor("#42A5F5");
            }
            if (color.equals("5")) {
                c = Color.parseColor("#8D6E63");
            }
            if (color.equals("6")) {
                c = Color.parseColor("#9E9E9E");
            }
            return c;
        }
        // Reached only when "dark" is true; the same keys map to the dark set.
        if (color.equals("1")) {
            c = Color.parseColor("#B71C1C");
        }
        if (color.equals("2")) {
            c = Color.parseColor("#AD1457");
        }
        if (color.equals("3")) {
            c = Color.parseColor("#6A1B9A");
        }
        if (color.equals("4")) {
            c = Color.parseColor("#1565C0");
        }
        if (color.equals("5")) {
            c = Color.parseColor("#5D4037");
        }
        if (color.equals("6")) {
            c = Color.parseColor("#616161");
        }
        return c;
    }

    public static boolean hasStoragePermission() {
        // Both read and write permission must be granted, where 0 is PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == 0 && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0;
    }

    public static boolean isImageFile(File file) {
        // Matches only a case-sensitive suffix on the name, so "a.JPG" is not an image, and the
        // file contents are never read.
        return file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".gif") || file.getName().endsWith(".png");
    }

    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Passing Integer.MAX_VALUE asks for every running service; fully qualified class names
        // are compared and the first match returns true.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Starts the splash activity and then finishes the stored context, which therefore has to be
     * an AppCompatActivity.
     */
    public static void openSplash() {
        context.startActivity(new Intent(context, SplashActivity.class));
        ((AppCompatActivity) context).finish();
    }

    public static boolean isDarkTheme(Context context) {
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark", false);
    }

    /**
     * The pull-to-refresh spinner offset: 64dp in pixels.
     */
    public static int getRefreshOffset(Context context) {
        // The cast truncates toward zero, so density 1.33 gives 85.12, reported as 85.
        return (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isVideoFile(File file) {
        // Same suffix rule as isImageFile, applied to four video extensions.
        return file.getName().endsWith(".mp4") || file.getName().endsWith(".avi") || file.getName().endsWith(".mkv") || file.getName().endsWith(".3gp");
    }

    /**
     * Copies the file under its own name into the stored download directory and has the media
     * scanner index it. The download count rises on every call, even when the target already
     * exists and nothing is copied.
     */
    public static void copyToStorage(File file) throws IOException {

        // Runs once, because setFirstOpen flips the flag and later calls skip this block.
        if (!PoApplication.getInstance().preferences.getFirstOpen()) {
            PoApplication.getInstance().preferences.setFirstOpen();
            androidx.core.graphics.m.a();
            androidx.core.graphics.m.a("ad_switch_main_open");
        }
        PoApplication.getInstance().preferences.setDownloadCount(PoApplication.getInstance().preferences.getDownloadCount() + 1);

        String storage = PoApplication.getInstance().preferences.getDownloadDirectory();
        // The directory is concatenated without a separator, so it must already end in "/", e.g.
        // "/sdcard/Download/" plus "a.jpg".
        final File target = new File(storage + file.getName());
        if (!PoApplication.getInstance().preferences.getDownloadSuccessFirst()) {
            PoApplication.getInstance().preferences.setDownloadSuccessFirst();
        }
        // A file with the same name in the target directory is left as it is, with no copy and no
        // scan.
        if (!target.exists()) {
            FileUtils.copyFile(file, target);
            // KitKat and later use MediaScannerConnection; older versions broadcast the scan
            // intent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(context, new String[]{storage + file.getName()}, null, null);
            } else {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(storage + file.getName())));
                context.sendBroadcast(intent);
            }
        }
    }

}
