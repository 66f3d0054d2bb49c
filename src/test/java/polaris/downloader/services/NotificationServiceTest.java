/*
 * Drives the status-watching service end to end under Robolectric. setUp makes Robolectric create
 * and bind real services. AppStart.start launches the app, and arrive moves a finished file into a
 * watched .Statuses folder under external storage, then polls the shadow NotificationManager until
 * a notification with the expected id appears. tap sends that notification's content intent and
 * hands the started intent to the running MainActivity through onNewIntent, so each test can check
 * which pager page and drawer item it selects. tearDown clears the property so later test classes
 * in the same JVM keep Robolectric's default binding.
 */
package polaris.downloader.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import androidx.preference.PreferenceManager;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.navigation.NavigationView;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import polaris.downloader.AppStart;
import polaris.downloader.activity.MainActivity;
import statussaver.statusdownloader.savestatus.downloadstatus.R;

/** The status watcher: bound as the system binds it, fed real files in the watched folders. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every test reads posted notifications by id through shadowOf on this manager.
     */
    private final NotificationManager nm =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() {
        // Robolectric then creates and binds the service as the system does.
        System.setProperty("robolectric.bindRealServices", "true");
        // A user with the Parallel Space apps has their folders too (Splash makes the other three).
        folder("parallel_intl/0/WhatsApp").mkdirs();
        folder("parallel_lite/0/WhatsApp").mkdirs();
    }

    @After
    public void tearDown() {
        // Without this, every later test class run in this JVM would also bind real services.
        System.clearProperty("robolectric.bindRealServices");
    }

    private static File folder(String app) {
        // The watched folder for an app path, e.g. folder("X") gives <external
        // storage>/X/Media/.Statuses.
        return new File(Environment.getExternalStorageDirectory(), app + "/Media/.Statuses");
    }

    /** A status arrives as WhatsApp writes it: complete, then moved into the folder. */
    private Notification arrive(String app, String name, int id) throws Exception {
        File tmp = new File(Environment.getExternalStorageDirectory(), name);
        // The file is written outside the folder first, so it shows up in the folder already
        // complete at three bytes; the autosave test later checks a copy of length 3.
        Files.write(tmp.toPath(), new byte[] {1, 2, 3});
        Files.move(tmp.toPath(), new File(folder(app), name).toPath());
        // The notification appears asynchronously after the move, so this polls up to 100 times at
        // 50 ms, about five seconds, and returns null if nothing with that id was posted in time.
        for (int i = 0; i < 100 && shadowOf(nm).getNotification(id) == null; i++) {
            Thread.sleep(50);
        }
        return shadowOf(nm).getNotification(id);
    }

    /** Taps the notification: MainActivity is on top and single-top, so it gets the new intent. */
    private Intent tap(MainActivity main, Notification n) throws Exception {
        // Robolectric records the activity this PendingIntent would start instead of launching it,
        // and the next line reads it back.
        n.contentIntent.send();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Checks single-top so that delivering the intent through onNewIntent to the existing
        // activity matches what the system does for a single-top activity already on top.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
        return intent;
    }

    private static String text(Notification n, String key) {
        // String.valueOf turns a missing extra into the text "null" rather than throwing, so
        // assertEquals fails with a readable message.
        return String.valueOf(n.extras.getCharSequence(key));
    }

    @Test
    public void startRunsTheServiceInTheForegroundWithItsNotification() throws Exception {
        AppStart.start();
        Notification n = shadowOf(nm).getNotification(299);
        assertEquals("1199", n.getChannelId());
        // The platform sets FLAG_FOREGROUND_SERVICE on a notification posted through
        // startForeground, so this shows the service really runs in the foreground.
        assertTrue((n.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0);
        assertEquals(app.getString(R.string.ay), text(n, Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.ep), text(n, Notification.EXTRA_TEXT));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The extra set on the content intent is how MainActivity later tells a tap on this
        // notification apart.
        assertEquals("main", open.getStringExtra("notify_key"));
    }

    @Test
    public void noServiceWhenNotifyAndAutosaveAreOff() throws Exception {
        // Only notify is written; autosave keeps its default, and this test relies on that default
        // being off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notify", false).commit();
        AppStart.start();
        // No bound connection at all shows AppStart.start never bound the service when both
        // switches are off.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertNull(shadowOf(nm).getNotification(299));
    }

    @Test
    public void newImageAndVideoNotifyAndOpenTheirTabOfThatSource() throws Exception {
        MainActivity main = AppStart.start();
        ViewPager pager = main.findViewById(R.id.mi);
        NavigationView drawer = main.findViewById(R.id.i1);

        Notification video = arrive("GBWhatsApp", "v.mp4", 3 + 100);
        assertEquals("8899", video.getChannelId());
        assertEquals(app.getString(R.string.ev, app.getString(R.string.e8)),
                text(video, Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.et), text(video, Notification.EXTRA_TEXT));
        // Each tap moves the main screen to the tab of that notification's type: the video from
        // one folder selects page 1 and its drawer item, the image from another selects page 0.
        tap(main, video);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.en, drawer.getCheckedItem().getItemId());

        Notification image = arrive("WhatsApp Business", "i.jpg", 2);
        assertEquals("7788", image.getChannelId());
        assertEquals(app.getString(R.string.ev, app.getString(R.string.eb)),
                text(image, Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.er), text(image, Notification.EXTRA_TEXT));
        tap(main, image);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.c6, drawer.getCheckedItem().getItemId());
    }

    @Test
    public void autosaveCopiesANewStatusToTheSavedFolderAndOpensTheSavedTab() throws Exception {
        // commit writes synchronously, so the switches are in place before AppStart.start reads
        // them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("notify", false).putBoolean("autosave", true).commit();
        MainActivity main = AppStart.start();

        // Uses one of the folders setUp created, showing the watcher covers those too.
        Notification saved = arrive("parallel_intl/0/WhatsApp", "p.jpg", 4);
        assertEquals("6666", saved.getChannelId());
        assertEquals(app.getString(R.string.en), text(saved, Notification.EXTRA_TEXT));
        File copy = new File(main.userPreferences.getDownloadDirectory(), "p.jpg");
        assertEquals(3, copy.length());
        tap(main, saved);
        // Tapping the autosave notification opens page 2 of the pager.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mi)).getCurrentItem());
    }

    @Test
    public void resumingTheMainScreenClearsTheNotifications() throws Exception {
        MainActivity main = AppStart.start();
        assertNotNull(arrive("WhatsApp", "n.png", 1));
        // Pause then resume drives onResume as coming back to the screen would, and notification 1
        // posted by the watcher must be gone afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertNull(shadowOf(nm).getNotification(1));
    }
}
