/*
 * Covers the GalleryActivity preview reached by tapping a tile in a tab of the started
 * MainActivity: swiping and video playback, saving a status, deleting from the saved tab, sharing
 * and reposting, and the guide on the first preview. files creates temporary files with falling
 * modification times so the tabs list them in a known order. open taps a grid position and builds
 * the preview from the intent the tap started, and item finds a toolbar menu item by id. saveDir
 * reads the download directory from the application preferences, which is also the folder the
 * saved tab lists.
 */
package polaris.downloader.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.time.Duration;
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
import polaris.downloader.PoApplication;
import polaris.downloader.activity.MainActivity;
import polaris.downloader.filepicker.FilesInfo;
import polaris.downloader.fragment.GalleryFragment;
import polaris.downloader.videoplayer.MediaVideoPlayer;
import statussaver.statusdownloader.savestatus.downloadstatus.R;

/** The preview, opened as the user opens it: a tap on a tile of a tab in the started app. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Files named newest first: the tabs list them in this order. */
    private File[] files(String... names) throws Exception {
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = folder.newFile(names[i]);
            // Each later name is one minute older, e.g. the second file gets 1_599_999_940_000, so
            // the first name is always listed first.
            files[i].setLastModified(1_600_000_000_000L - i * 60_000L);
        }
        return files;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GalleryActivity open(GalleryFragment tab, int index) {
        RecyclerView grid = tab.getView().findViewById(R.id.j0);
        // Relies on the grid already being laid out by the started app; otherwise no view holder
        // exists at that position.
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        GalleryActivity preview = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        idle();
        return preview;
    }

    private static MenuItem item(GalleryActivity preview, int id) {
        return ((Toolbar) preview.findViewById(R.id.lm)).getMenu().findItem(id);
    }

    private static String saveDir() {
        return PoApplication.getInstance().preferences.getDownloadDirectory();
    }

    @Test
    public void swipeAndPlay() throws Exception {
        // The videos tab holds v1.mp4 and v2.mp4, so index 1 opens v2.mp4.
        MainActivity main = AppStart.start(files("v1.mp4", "v2.mp4", "i.jpg"));
        GalleryActivity preview = open(main.getVideosFragment(), 1);
        assertEquals(app.getString(R.string.y), preview.getTitle().toString());
        // The preview pages through the same list the tab showed, starting at the tapped position.
        assertEquals(main.getVideosFragment().adapter.items, preview.items);
        assertEquals(1, preview.viewPager.getCurrentItem());

        // Pages are tagged with their position, which is how the page for item 1 is found.
        View page = preview.viewPager.findViewWithTag(1);
        View play = page.findViewById(R.id.io);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        MediaVideoPlayer player = (MediaVideoPlayer) ((FrameLayout) page.findViewById(R.id.em)).getChildAt(0);
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, play.getVisibility());

        preview.viewPager.setCurrentItem(0);
        assertEquals(0, preview.currentPosition);
        // Changing the current item pauses the player at once, before the swipe has settled.
        assertFalse(player.isPlaying());
        // The swipe settles: the page now shown gets the player and plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Advancing the pager's scroller after the idle lets the settling scroll complete, so the
        // pager reports the new page as shown.
        preview.viewPager.computeScroll();
        preview.viewPager.computeScroll();
        idle();
        // The one player view has moved into page 0's container and plays there.
        assertSame(preview.viewPager.findViewWithTag(0).findViewById(R.id.em), player.getParent());
        assertTrue(player.isPlaying());
    }

    @Test
    public void saveCopiesIntoTheSavedFolder() throws Exception {
        File[] statuses = files("a.jpg", "b.jpg", "c.jpg");
        // b.jpg is already in the saved folder, so the saved tab starts with one item and has two
        // after a.jpg is saved.
        org.apache.commons.io.FileUtils.copyFileToDirectory(statuses[1], new File(saveDir()));
        MainActivity main = AppStart.start(statuses);
        main.getViewPager().setCurrentItem(1);
        idle();
        GalleryActivity preview = open(main.getImagesFragment(), 0);
        assertEquals(app.getString(R.string.a), preview.getTitle().toString());
        assertFalse(item(preview, R.id.ao).isVisible());
        // R.drawable.by is the icon for an item not yet saved; after the save, and for b.jpg which
        // was saved beforehand, the icon is R.drawable.bv.
        assertEquals(R.drawable.by, shadowOf(item(preview, R.id.aq).getIcon()).getCreatedFromResId());
        preview.findViewById(R.id.aq).performClick();
        assertTrue(new File(saveDir(), "a.jpg").exists());
        assertEquals(app.getString(R.string.g3), ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(2, main.getSavedFragment().adapter.items.size());

        preview.viewPager.setCurrentItem(1);
        assertEquals(R.drawable.bv, shadowOf(item(preview, R.id.aq).getIcon()).getCreatedFromResId());
        ShadowToast.reset();
        preview.findViewById(R.id.aq).performClick();
        // Saving an item already in the folder shows the same toast as a fresh save.
        assertEquals(app.getString(R.string.g3), ShadowToast.getTextOfLatestToast());
        preview.viewPager.setCurrentItem(0);
        assertEquals(R.drawable.bv, shadowOf(item(preview, R.id.aq).getIcon()).getCreatedFromResId());

        // With the source removed from the status folder, the save fails with toast R.string.cp
        // and no copy is made.
        new File(AppStart.statusFolder(), "c.jpg").delete();
        preview.viewPager.setCurrentItem(2);
        preview.findViewById(R.id.aq).performClick();
        assertEquals(app.getString(R.string.cp), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(saveDir(), "c.jpg").exists());
    }

    private void confirmDelete(GalleryActivity preview) {
        preview.onOptionsItemSelected(item(preview, R.id.ao));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.br), message.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String shown(GalleryActivity preview) {
        // The file name of the item now shown, read from the preview's list at the pager's current
        // position.
        return new File(((FilesInfo) preview.items.get(preview.viewPager.getCurrentItem())).path).getName();
    }

    @Test
    public void deleteShowsTheNextItemAndClosesAfterTheLast() throws Exception {
        File dir = new File(saveDir());
        for (File f : files("s1.jpg", "s2.jpg", "s3.jpg")) {
            // copyFile with date preservation keeps the falling times, so the saved tab lists s1,
            // s2, s3 and index 1 opens s2.jpg.
            org.apache.commons.io.FileUtils.copyFile(f, new File(dir, f.getName()), true);
        }
        MainActivity main = AppStart.start();
        main.getViewPager().setCurrentItem(2);
        idle();
        GalleryActivity preview = open(main.getSavedFragment(), 1);
        assertEquals(app.getString(R.string.c), preview.getTitle().toString());
        assertTrue(item(preview, R.id.ao).isVisible());
        assertFalse(item(preview, R.id.aq).isVisible());

        confirmDelete(preview);
        assertFalse(new File(dir, "s2.jpg").exists());
        assertEquals(app.getString(R.string.gs), ShadowToast.getTextOfLatestToast());
        // Deleting s2 shows the next item, s3; deleting s3, the last one, falls back to s1,
        // leaving one item.
        assertEquals("s3.jpg", shown(preview));
        confirmDelete(preview);
        assertEquals("s1.jpg", shown(preview));
        assertEquals(1, preview.items.size());

        // The file is removed outside the app, so the delete fails with toast R.string.c4 and the
        // preview stays open; once the file exists again, deleting it closes the preview.
        new File(dir, "s1.jpg").delete();
        confirmDelete(preview);
        assertEquals(app.getString(R.string.c4), ShadowToast.getTextOfLatestToast());
        assertFalse(preview.isFinishing());
        assertTrue(new File(dir, "s1.jpg").createNewFile());
        confirmDelete(preview);
        assertFalse(new File(dir, "s1.jpg").exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void shareAndRepostSendTheFile() throws Exception {
        MainActivity main = AppStart.start(files("a.jpg", "v.mp4"));
        GalleryActivity preview = open(main.getImagesFragment(), 0);
        // The file is shared through the app's FileProvider as a content URI, not as a file path.
        Uri uri = Uri.parse("content://statussaver.statusdownloader.savestatus.downloadstatus.provider/external/WhatsApp/Media/.Statuses/a.jpg");
        preview.onOptionsItemSelected(item(preview, R.id.ay));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        preview.onOptionsItemSelected(item(preview, R.id.ax));
        Intent repost = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        // Repost goes straight to one package instead of through a chooser.
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals("image/jpeg", repost.getType());
        assertEquals(uri, repost.getParcelableExtra(Intent.EXTRA_STREAM));

        GalleryActivity video = open(main.getVideosFragment(), 0);
        video.onOptionsItemSelected(item(video, R.id.ay));
        Intent videoShare = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", videoShare.getType());
    }

    @Test
    public void guideShowsOnceAndHomeOrBackCloses() throws Exception {
        MainActivity main = AppStart.start(files("a.jpg", "b.jpg"));
        GalleryActivity preview = open(main.getImagesFragment(), 0);
        assertTrue(preview.guideController.e());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.dd).getVisibility());
        // The guide shows on the first preview and the preference records it, so the second
        // preview has no guideController.
        assertTrue(PoApplication.getInstance().preferences.getGuildDownload());
        shadowOf(preview).clickMenuItem(android.R.id.home);
        assertTrue(preview.isFinishing());

        GalleryActivity again = open(main.getImagesFragment(), 1);
        assertNull(again.guideController);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
