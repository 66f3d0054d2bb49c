/*
 * Deletes the previewed file when the user picks choice 0 in a dialog, then updates the gallery. A
 * toast reports success or failure. If one item is left the activity is closed; otherwise the file
 * is removed from the list.
 */
package polaris.downloader.ui;

import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import me.drakeet.support.toast.ToastCompat;

import polaris.downloader.PoApplication;
import polaris.downloader.dialogs.ChoiceCallback;
import polaris.downloader.filepicker.FilesInfo;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class DeleteFileCallback extends ChoiceCallback {
    private GalleryActivity activity;
    private String path;
    private FilesInfo info;

    DeleteFileCallback(GalleryActivity activity, String path, FilesInfo info){
        super();
        this.activity = activity;
        this.path = path;
        this.info = info;
    }

    @Override
    public final void onChoice(int choice) {
        if (choice == 0) {
            try {
                // Playback is paused first, before the file under the current page is deleted.
                activity.adapter.stopVideo();
                org.apache.commons.io.FileUtils.forceDelete(new File(path));
                ToastCompat.makeText(PoApplication.getInstance(), R.string.gs, Toast.LENGTH_SHORT).show();
                // A single item means the list would be empty after removal, so the activity
                // finishes instead of removing it.
                if (activity.items != null && activity.items.size() == 1) {
                    activity.finish();
                } else if (activity.items != null && activity.currentPosition >= 0 && activity.currentPosition < activity.items.size()) {
                    activity.removeFile(info.path);
                }
            } catch (IOException iOException) {
                ToastCompat.makeText(PoApplication.getInstance(), R.string.c4, Toast.LENGTH_SHORT).show();
                iOException.printStackTrace();
            }
        }
    }

}
