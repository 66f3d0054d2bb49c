package polaris.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import androidx.core.content.FileProvider;
import java.io.File;
import java.time.Duration;
import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import polaris.downloader.activity.MainActivity;
import polaris.downloader.activity.SplashActivity;
import polaris.downloader.utils.StoragePermissions;

/** Starts the app as the launcher does: splash, the storage prompt granted, then the main screen. */
public final class AppStart {
    public static File statusFolder() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    /** Copies the given files (dates kept) into the status folder, then starts the app. */
    public static MainActivity start(File... statuses) throws Exception {
        // FileProvider keeps each authority's roots in a static cache: forget the last test's storage.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        for (File status : statuses) {
            FileUtils.copyFile(status, new File(statusFolder(), status.getName()));
        }
        // The lists load on the main thread, so the screen is complete once the looper is idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent ask = shadowOf(app).getNextStartedActivity();
        StoragePermissions.RequestActivity prompt =
                Robolectric.buildActivity(StoragePermissions.RequestActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent main = shadowOf(splash).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
