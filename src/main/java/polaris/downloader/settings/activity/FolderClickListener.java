/*
 * Click listener for breadcrumb views. It holds no File itself: it reads the folder from the
 * clicked view's tag, set in showBreadcrumbs, and lists that path in the activity.
 */
package polaris.downloader.settings.activity;

import android.view.View;

import java.io.File;

final class FolderClickListener implements View.OnClickListener {

    private LocationSelectionActivity activity;
    FolderClickListener(LocationSelectionActivity locationSelectionActivity) {
        this.activity = locationSelectionActivity;
    }

    @Override
    public final void onClick(View v) {
        File folder = (File) v.getTag();
        this.activity.listDirectory(folder.getPath());
    }
}
