/*
 * Tests the storage setting from the drawer through to where files are saved. volumes registers a
 * primary internal volume and any removable ones with the shadow StorageManager, then overwrites
 * StoragePathUtil's cached volume list. openStorage opens Settings from the started MainActivity
 * and builds StorageSettingActivity from the intent it fired, and browse opens
 * LocationSelectionActivity from the internal volume's row. List rows exist only after measure and
 * layout, so row lays the list out at a fixed size before reading a child. stored reads the
 * download directory from the application preferences; tests compare it before and after a choice
 * to see whether the choice was taken.
 */
package polaris.downloader.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;
import polaris.downloader.AppStart;
import polaris.downloader.PoApplication;
import polaris.downloader.activity.MainActivity;
import polaris.downloader.fragment.GalleryFragment;
import polaris.downloader.activity.SettingsActivity;
import polaris.downloader.activity.SettingsTest;
import polaris.downloader.utils.StoragePathUtil;
import polaris.downloader.utils.StorageUtil;
import statussaver.statusdownloader.savestatus.downloadstatus.R;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private static void idle() {
        // Runs the tasks posted to the main looper, so results that clicks post asynchronously are
        // applied before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's volumes: the internal one (external storage) and removable ones at the given paths. */
    private static void volumes(File... removable) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StorageManager sm = (StorageManager) app.getSystemService(Context.STORAGE_SERVICE);
        // The internal volume is added first, so it is row 0 of the volume list; each removable
        // one is named after its folder.
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("internal", Environment.getExternalStorageDirectory(),
                "Internal", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        for (File path : removable) {
            shadowOf(sm).addStorageVolume(new StorageVolumeBuilder(path.getName(), path, path.getName(),
                    UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        }
        // StoragePathUtil reads the volumes once, when its class loads; an earlier test of this JVM
        // may have loaded it on another device.
        Field known = StoragePathUtil.class.getDeclaredField("storageVolumes");
        known.setAccessible(true);
        // The field is static, so the target passed to set is null.
        known.set(null, StorageUtil.getStorageVolumes(app));
    }

    /** Opens Settings from the drawer of the started app, then its storage item. */
    private static ActivityController<StorageSettingActivity> openStorage(MainActivity main) {
        // Clicks the preference with key "storage"; the activity it starts is read back on the
        // next line.
        SettingsTest.click(SettingsTest.openSettings(main), "storage");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup runs create, start and resume, so the activity's lists are populated on return.
        return Robolectric.buildActivity(StorageSettingActivity.class, intent).setup();
    }

    private static View row(ListView list, int position) {
        // A 480 x 4000 list is tall enough for every row here; with nothing scrolled, child index
        // equals adapter position, which is why getChildAt(position) finds the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        idle();
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String stored() {
        return PoApplication.getInstance().preferences.getDownloadDirectory();
    }

    /** Opens the folder browser from the internal volume's row. */
    private static LocationSelectionActivity browse(StorageSettingActivity storage) {
        ListView volumes = storage.findViewById(R.id.jw);
        // Position 0 is the internal volume, the first one registered.
        shadowOf(volumes).performItemClick(0);
        Intent intent = shadowOf(storage).getNextStartedActivity();
        LocationSelectionActivity location = Robolectric.buildActivity(LocationSelectionActivity.class, intent).setup().get();
        idle();
        return location;
    }

    @Test
    public void chosenFolderIsWhereTheAppSavesAndWhatTheSavedTabLists() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File kept = new File(root, "Kept");
        // Kept holds one subfolder and one file, which gives the "1 folders" summary and the
        // single item in the saved tab later on.
        new File(kept, "old").mkdirs();
        Files.write(new File(kept, "k.jpg").toPath(), new byte[] {1});
        volumes(new File(root.getParentFile(), "sd"));
        File status = new File(root.getParentFile(), "s.mp4");
        Files.write(status.toPath(), new byte[] {2});
        // The status file lies outside the chosen folder and is handed to AppStart.start so the
        // videos tab has a tile to save.
        MainActivity main = AppStart.start(status);
        ActivityController<StorageSettingActivity> controller = openStorage(main);
        StorageSettingActivity storage = controller.get();
        Application app = RuntimeEnvironment.getApplication();

        ListView volumes = storage.findViewById(R.id.jw);
        // Two rows: the internal volume and the removable "sd".
        assertEquals(2, volumes.getAdapter().getCount());
        View internal = row(volumes, 0);
        assertEquals(app.getString(R.string.fz), text(internal, R.id.km));
        assertTrue(text(internal, R.id.kl).matches("Free: .* , Total: .*"));
        // The R.id.ko view shows only on the row of the volume holding the current download
        // directory; the second test sees it move to the card after a choice there.
        assertEquals(View.VISIBLE, internal.findViewById(R.id.ko).getVisibility());
        assertEquals(app.getString(R.string.g0), text(row(volumes, 1), R.id.km));
        assertEquals(View.GONE, row(volumes, 1).findViewById(R.id.ko).getVisibility());

        LocationSelectionActivity location = browse(storage);
        LinearLayout crumbs = location.findViewById(R.id.li);
        // Two breadcrumbs at the start; clicking the first one lists the top of the trail, where
        // Kept is.
        assertEquals(2, crumbs.getChildCount());
        crumbs.getChildAt(0).performClick();
        ListView folders = location.findViewById(R.id.ej);
        View keptRow = null;
        // Each row call lays the list out again, so the row found stays valid for the click below.
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if (text(row(folders, i), R.id.hy).equals("Kept")) keptRow = row(folders, i);
        }
        // "1 folders" counts only the subfolder old; the file k.jpg does not add to the count.
        assertEquals(String.format("Modified %s, 1 folders", DateFormat.format("dd/MM/yyyy", kept.lastModified())),
                text(keptRow, R.id.ht));
        keptRow.performClick();
        assertEquals("Kept", text(crumbs.getChildAt(crumbs.getChildCount() - 1), R.id.hz));
        location.findViewById(R.id.ia).performClick();
        // The stored directory ends with a slash, so Kept is kept as "<path>/Kept/".
        assertEquals(kept.getPath() + "/", stored());
        assertTrue(location.isFinishing());

        // Pausing and resuming the settings screen makes it show the new directory in its summary
        // text.
        controller.pause().resume();
        assertEquals(app.getString(R.string.c0, kept.getPath() + "/"), text(storage.getWindow().getDecorView(), R.id.df));

        // Back on the main screen: the saved tab lists the chosen folder, and a save goes there.
        main.getViewPager().setCurrentItem(2);
        idle();
        // The saved tab now lists Kept, which holds one file, k.jpg.
        assertEquals(1, main.getSavedFragment().adapter.items.size());
        main.getViewPager().setCurrentItem(1);
        idle();
        GalleryFragment videos = main.getVideosFragment();
        RecyclerView tiles = videos.getView().findViewById(R.id.j0);
        // The grid needs a measure and layout before findViewHolderForAdapterPosition can return a
        // holder.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920);
        tiles.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The long click starts selection mode; the action-mode item R.id.j7 then copies the
        // selected video, and the check below finds it in Kept.
        videos.actionMode.getMenu().performIdentifierAction(R.id.j7, 0);
        idle();
        assertTrue(new File(kept, "s.mp4").exists());
    }

    @Test
    public void removableVolumeAsksForItsAppFolderAndAnUnusableOneIsRefused() throws Exception {
        File card = new File(Environment.getExternalStorageDirectory().getParentFile(), "card");
        File broken = new File(Environment.getExternalStorageDirectory().getParentFile(), "broken");
        // broken is a plain file rather than a directory, so its volume cannot hold downloads.
        Files.write(broken.toPath(), new byte[] {1});
        volumes(card, broken);
        String before = stored();
        StorageSettingActivity storage = openStorage(AppStart.start()).get();
        Application app = RuntimeEnvironment.getApplication();
        ListView volumes = storage.findViewById(R.id.jw);

        // Position 2 is broken, the third volume registered; the dialog refuses it and the stored
        // directory stays as before.
        shadowOf(volumes).performItemClick(2);
        assertEquals(app.getString(R.string.c3), message(ShadowDialog.getLatestDialog()));
        assertEquals(before, stored());

        shadowOf(volumes).performItemClick(1);
        // On a removable volume the app offers its own files/Download folder under Android/data on
        // that card.
        String folder = card.getPath() + "/Android/data/" + app.getPackageName() + "/files/Download";
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.bz, folder), message(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the positive button the app-specific folder is stored, with a trailing slash.
        assertEquals(folder + "/", stored());
        assertEquals(View.VISIBLE, row(volumes, 1).findViewById(R.id.ko).getVisibility());
        assertEquals(View.GONE, row(volumes, 0).findViewById(R.id.ko).getVisibility());
    }

    @Test
    public void browserRefusesAFolderItCannotUseAndCancelCloses() throws Exception {
        File gone = new File(Environment.getExternalStorageDirectory(), "Gone");
        gone.mkdirs();
        volumes();
        String before = stored();
        LocationSelectionActivity location = browse(openStorage(AppStart.start()).get());
        // Breadcrumbs are tagged with their File, so this finds the crumb for the storage root.
        location.findViewById(R.id.li).findViewWithTag(Environment.getExternalStorageDirectory()).performClick();
        ListView folders = location.findViewById(R.id.ej);
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if (text(row(folders, i), R.id.hy).equals("Gone")) row(folders, i).performClick();
        }
        // Gone is replaced by a plain file after it was chosen, so the folder is checked again on
        // confirm, not only when it is picked.
        gone.delete();
        Files.write(gone.toPath(), new byte[] {1});
        location.findViewById(R.id.ia).performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.c2), message(ShadowDialog.getLatestDialog()));
        assertEquals(before, stored());
        assertFalse(location.isFinishing());
        // R.id.c9 closes the browser without storing anything.
        location.findViewById(R.id.c9).performClick();
        assertTrue(location.isFinishing());
    }
}
