/*
 * Robolectric tests of the three status tabs in MainActivity, launched through AppStart.start with
 * status files made in a temporary folder. Helpers give those files fixed ages, read tile names
 * from a tab's adapter, register launchable apps, lay out the grid so tiles can be clicked, and
 * fire pull-to-refresh. Each test acts through drawer items, dialogs, action-mode items or new
 * intents, then checks lists, toasts, started intents and added views. Most actions post work to
 * the main looper, so tests idle it before asserting.
 */
package polaris.downloader.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.FrameLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.android.material.navigation.NavigationView;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import polaris.downloader.AppStart;
import polaris.downloader.AppConstants;
import polaris.downloader.PoApplication;
import polaris.downloader.activity.MainActivity;
import polaris.downloader.filepicker.FilesInfo;
import statussaver.statusdownloader.savestatus.downloadstatus.R;

/** The three status tabs: listing, sources, selection with save, delete and share, the guide. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * A new empty folder for each test, deleted afterwards, so status files never carry over
     * between tests.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** A status file with the given age in minutes (older files have larger ages). */
    private File status(String name, int minutesOld) throws Exception {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), name.getBytes());
        // Ages count back from a fixed time, so the newest-first order is repeatable. At 10
        // minutes the file is stamped base minus 600,000 ms and sorts before a 50-minute file at
        // base minus 3,000,000 ms. Each file holds its own name, which lets a save check that the
        // right bytes were copied.
        file.setLastModified(1_700_000_000_000L - minutesOld * 60_000L);
        return file;
    }

    private static List<String> names(GalleryFragment fragment) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's items rather than views, so the order checked is the adapter's,
        // including tiles never laid out.
        for (FilesInfo info : fragment.adapter.items) {
            names.add(new File(info.path).getName());
        }
        return names;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers a launcher activity for the package so lookups of its launch intent resolve. The
     * drawer's item visibility and the empty tab's button depend on this in the tests below.
     */
    private static void install(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), info);
    }

    private static void showTab(MainActivity activity, int tab) {
        activity.getViewPager().setCurrentItem(tab);
        idle();
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, and Robolectric
     * runs no layout pass here by itself. A position outside the 1080 by 1920 area would give a
     * null holder.
     */
    private static View tile(GalleryFragment fragment, int position) {
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = fragment.recyclerView.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    /** The spinner calls the listener at the end of its animation, which Robolectric does not draw. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // Reads the listener from its private field by name and calls it directly. The idle
        // afterwards lets the reload finish before the caller asserts.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    @Test
    public void tabsListTheirKindsNewestFirstAndPullReloads() throws Exception {
        // The download directory is stored with a trailing slash and holds one video and one
        // image, which the saved tab lists together.
        File saved = new File(Environment.getExternalStorageDirectory(), "Kept/");
        PoApplication.getInstance().preferences.setDownloadDirectory(saved.getPath() + "/");
        Files.createDirectories(saved.toPath());
        Files.write(new File(saved, "kept.mp4").toPath(), new byte[] {1});
        Files.write(new File(saved, "kept.png").toPath(), new byte[] {1});
        MainActivity activity = AppStart.start(status("old.jpg", 50), status("new.png", 10), status("mid.gif", 30),
                status("x.jpeg", 40), status("note.txt", 5), status("A.JPG", 1),
                status("v1.mp4", 40), status("v2.avi", 10), status("v3.mkv", 30), status("v4.3gp", 20));
        // Images keep .png, .gif, .jpeg and .jpg, newest first at 10, 30, 40 and 50 minutes.
        // note.txt is left out, and so is A.JPG although it is the newest, so the extension match
        // is case-sensitive.
        assertEquals(List.of("new.png", "mid.gif", "x.jpeg", "old.jpg"), names(activity.getImagesFragment()));
        // Videos take .avi, .3gp, .mkv and .mp4 in age order: 10, 20, 30 and 40 minutes.
        assertEquals(List.of("v2.avi", "v4.3gp", "v3.mkv", "v1.mp4"), names(activity.getVideosFragment()));
        showTab(activity, 2);
        assertEquals(2, activity.getSavedFragment().adapter.items.size());

        // Written after launch into the folder the app reads, so it appears only after the refresh
        // and, being newest, comes first.
        Files.write(new File(AppStart.statusFolder(), "newest.jpg").toPath(), new byte[] {1});
        pullToRefresh(activity.getImagesFragment().swipeRefresh);
        assertEquals("newest.jpg", names(activity.getImagesFragment()).get(0));
    }

    @Test
    public void emptyTabsOpenTheSourceAppAndTheHowTo() throws Exception {
        install("com.whatsapp");
        MainActivity activity = AppStart.start();
        GalleryFragment images = activity.getImagesFragment();
        assertEquals(View.VISIBLE, images.emptyView.getVisibility());
        // With the package registered, the empty tab's button starts an intent aimed at it.
        images.emptyView.findViewById(R.id.m0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", started.getPackage());

        showTab(activity, 2);
        GalleryFragment saved = activity.getSavedFragment();
        assertEquals(View.VISIBLE, saved.emptyView.getVisibility());
        // The saved tab's empty view opens the how-to dialog, and the click on R.id.m5 closes it.
        saved.emptyView.findViewById(R.id.g8).performClick();
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(howTo.isShowing());
        howTo.findViewById(R.id.m5).performClick();
        assertFalse(howTo.isShowing());
    }

    @Test
    public void drawerAndIntentsSwitchTheSource() throws Exception {
        install("com.gbwhatsapp");
        File gb = new File(Environment.getExternalStorageDirectory(), "GBWhatsApp/Media/.Statuses");
        Files.createDirectories(gb.toPath());
        Files.write(new File(gb, "gb.jpg").toPath(), new byte[] {1});
        Files.write(new File(gb, "gb.mp4").toPath(), new byte[] {1});
        MainActivity activity = AppStart.start(status("wa.jpg", 1));
        NavigationView drawer = activity.findViewById(R.id.i1);
        // Only GBWhatsApp is registered, so only this one drawer item of the four is visible.
        assertTrue(drawer.getMenu().findItem(R.id.en).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.c6).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.is).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.it).isVisible());

        drawer.getMenu().performIdentifierAction(R.id.en, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button cancels the switch: the list still shows the file passed to start.
        assertEquals(List.of("wa.jpg"), names(activity.getImagesFragment()));
        drawer.getMenu().performIdentifierAction(R.id.en, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Switch to GBWhatsApp statuses?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming replaces both tabs with the GBWhatsApp folder's files and reports the switch
        // in a toast.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("gb.jpg"), names(activity.getImagesFragment()));
        assertEquals(List.of("gb.mp4"), names(activity.getVideosFragment()));
        assertEquals("Showing GBWhatsApp statuses", ShadowToast.getTextOfLatestToast());

        // A hidden item still runs its action when performed directly; with that app absent it
        // only shows a toast.
        drawer.getMenu().performIdentifierAction(R.id.c6, 0);
        assertEquals("WhatsApp Business is not installed", ShadowToast.getTextOfLatestToast());

        // An intent with notify_key video and no type selects tab 1 and returns the listing to
        // wa.jpg despite the earlier switch. Adding type gb with save selects tab 2 and the
        // GBWhatsApp files.
        Intent intent = new Intent(activity, MainActivity.class).putExtra("notify_key", "video");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent);
        idle();
        assertEquals(1, activity.getViewPager().getCurrentItem());
        assertEquals(List.of("wa.jpg"), names(activity.getImagesFragment()));
        intent = new Intent(activity, MainActivity.class).putExtra("type", "gb").putExtra("notify_key", "save");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent);
        idle();
        assertEquals(2, activity.getViewPager().getCurrentItem());
        assertEquals(List.of("gb.jpg"), names(activity.getImagesFragment()));
    }

    @Test
    public void selectionSavesSkippingKeptFilesAndShowsTheTip() throws Exception {
        File kept = new File(AppConstants.INSTANCE.getDEFAULT_DOWNLOAD_PATH(), "b.mp4");
        MainActivity activity = AppStart.start(status("a.mp4", 10), status("b.mp4", 20), status("c.mp4", 30),
                status("d.mp4", 40));
        // Written after launch with a single byte, so a save that overwrote it would change its
        // length.
        Files.write(kept.toPath(), new byte[] {7});
        showTab(activity, 1);
        GalleryFragment videos = activity.getVideosFragment();
        // Long-press starts selection with one tile and plain clicks toggle tiles, so clicking
        // tile 0 again drops the count back to 1.
        tile(videos, 0).performLongClick();
        assertEquals("1 selected", videos.actionMode.getTitle().toString());
        tile(videos, 1).performClick();
        assertEquals("2 selected", videos.actionMode.getTitle().toString());
        tile(videos, 0).performClick();
        assertEquals("1 selected", videos.actionMode.getTitle().toString());
        // The first press selects all four; the second clears the selection and ends the action
        // mode.
        videos.actionMode.getMenu().performIdentifierAction(R.id.js, 0);
        assertEquals("4 selected", videos.actionMode.getTitle().toString());
        videos.actionMode.getMenu().performIdentifierAction(R.id.js, 0);
        assertNull(videos.actionMode);

        tile(videos, 0).performLongClick();
        tile(videos, 1).performClick();
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Counted before saving; one extra child afterwards is the tip the save adds.
        int children = content.getChildCount();
        videos.actionMode.getMenu().performIdentifierAction(R.id.j7, 0);
        idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertNull(videos.actionMode);
        // a.mp4 is copied with its name as content. b.mp4 already existed and keeps its single
        // byte, so existing files are skipped, and the saved tab lists both.
        assertEquals("a.mp4", new String(Files.readAllBytes(new File(kept.getParent(), "a.mp4").toPath())));
        assertEquals(1, Files.readAllBytes(kept.toPath()).length);
        assertEquals(2, activity.getSavedFragment().adapter.items.size());
        assertEquals(children + 1, content.getChildCount());

        // c.mp4 is gone before it is saved; d.mp4 after it is saved all the same.
        new File(AppStart.statusFolder(), "c.mp4").delete();
        tile(videos, 2).performLongClick();
        tile(videos, 3).performClick();
        videos.actionMode.getMenu().performIdentifierAction(R.id.j7, 0);
        idle();
        // One missing file is enough for the failure toast.
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(kept.getParent(), "d.mp4").exists());
    }

    @Test
    public void selectionDeletesAfterAskingAndReportsFailure() throws Exception {
        MainActivity activity = AppStart.start(status("a.jpg", 10), status("b.jpg", 20), status("c.jpg", 30),
                status("d.jpg", 40));
        GalleryFragment images = activity.getImagesFragment();
        // With ages 10 to 40 the tiles run a, b, c, d, so tiles 0 and 2 select a.jpg and c.jpg.
        // The dialog counts them, and once confirmed both leave the list and the folder.
        tile(images, 0).performLongClick();
        tile(images, 2).performClick();
        images.actionMode.getMenu().performIdentifierAction(R.id.cz, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete 2 selected files?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("b.jpg", "d.jpg"), names(images));
        assertEquals(2, AppStart.statusFolder().list().length);

        // b.jpg is gone before it is deleted; d.jpg is deleted and leaves the list.
        new File(AppStart.statusFolder(), "b.jpg").delete();
        // Tiles 0 and 1 are now b.jpg and d.jpg. Because its delete fails, b.jpg stays in the
        // list.
        tile(images, 0).performLongClick();
        tile(images, 1).performClick();
        images.actionMode.getMenu().performIdentifierAction(R.id.cz, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Delete failed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("b.jpg"), names(images));
    }

    @Test
    public void shareSendsEachKindThroughTheProvider() throws Exception {
        MainActivity activity = AppStart.start(status("a.jpg", 10), status("b.png", 20), status("v.mp4", 30));
        GalleryFragment videos = activity.getVideosFragment();
        tile(videos, 0).performLongClick();
        videos.actionMode.getMenu().performIdentifierAction(R.id.jy, 0);
        // The started activity wraps the send intent in EXTRA_INTENT; one video gives ACTION_SEND
        // with a single stream whose URI comes from the app's provider authority.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("statussaver.statusdownloader.savestatus.downloadstatus.provider", uri.getAuthority());
        // Ends the video selection before selecting in the images tab.
        videos.actionMode.finish();

        GalleryFragment images = activity.getImagesFragment();
        tile(images, 0).performLongClick();
        tile(images, 1).performClick();
        images.actionMode.getMenu().performIdentifierAction(R.id.jy, 0);
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Two images give ACTION_SEND_MULTIPLE with a list of two streams.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void howToFirstThenTheGuideOnceOverTheFirstTile() throws Exception {
        MainActivity activity = AppStart.start(status("a.jpg", 10));
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(howTo.isShowing());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int layers = decor.getChildCount();
        idle();
        // While the how-to dialog is open, idling adds nothing to the decor view.
        assertEquals(layers, decor.getChildCount());
        howTo.findViewById(R.id.m5).performClick();
        idle();
        assertFalse(howTo.isShowing());
        // Closing it adds one layer holding R.id.fl and sets the stored flag.
        assertEquals(layers + 1, decor.getChildCount());
        assertNotNull(decor.findViewById(R.id.fl));
        assertTrue(PoApplication.getInstance().preferences.getGuildPreview());

        shadowOf(activity).clickMenuItem(R.id.ez);
        ShadowDialog.getLatestDialog().findViewById(R.id.m5).performClick();
        idle();
        // Opening and closing the how-to again from the menu adds no second layer once the flag is
        // set.
        assertEquals(layers + 1, decor.getChildCount());
    }

    @Test
    public void guideWithoutATileWaitsForTheNextLaunch() throws Exception {
        AppStart.start();
        ShadowDialog.getLatestDialog().findViewById(R.id.m5).performClick();
        idle();
        // With no tile to point at, closing the how-to leaves the flag unset, so the guide is
        // still pending.
        assertFalse(PoApplication.getInstance().preferences.getGuildPreview());
        Files.write(new File(AppStart.statusFolder(), "a.jpg").toPath(), new byte[] {1});
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int layers = decor.getChildCount();
        // On the next launch, with a status file present, the guide appears within one second of
        // main-looper time, which a plain idle would not advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(layers + 1, decor.getChildCount());
        assertNotNull(decor.findViewById(R.id.fl));
    }
}
