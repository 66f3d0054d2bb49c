/*
 * Runnable that fills a folder row's second text. It shows the folder's last-modified date and its
 * count of visible subfolders, formatted through a string resource.
 */
package polaris.downloader.settings.activity;

import android.text.format.DateFormat;
import android.widget.TextView;

import java.io.File;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class FolderInfoUpdater implements Runnable {
    private File file;
    private FolderAdapter adapter;
    private TextView textView;

    FolderInfoUpdater(FolderAdapter folderAdapter, File file, TextView textView) {
        this.adapter = folderAdapter;
        this.file = file;
        this.textView = textView;
    }

    public final void run() {
        // The count stays 0 for a plain file, or when listFiles returns null, e.g. for an
        // unreadable directory. It uses the activity's dirFilter, so dot-named and hidden folders
        // are not counted.
        int childCount = 0;
        if (this.file.isDirectory()) {
            File[] files = this.file.listFiles(this.adapter.activity.dirFilter);
            if (files != null) {
                childCount = files.length;
            }
        }
        this.textView.setText(String.format(adapter.context.getResources().getString(R.string.cu),
                new Object[]{DateFormat.format("dd/MM/yyyy", this.file.lastModified()),
                        Integer.valueOf(childCount)}));
    }
}
