/*
 * Click listener for one folder row. It keeps that row's File and, on tap, makes the activity list
 * that folder, moving the browser one level down.
 */
package polaris.downloader.settings.activity;

import android.view.View;

import java.io.File;

final class FolderClickHandler implements View.OnClickListener {
    private FolderAdapter adapter;
    private File file;

    FolderClickHandler(FolderAdapter folderAdapter, File file) {
        this.adapter = folderAdapter;
        this.file = file;
    }

    public final void onClick(View v) {
        this.adapter.activity.listDirectory(this.file.getPath());
    }
}
