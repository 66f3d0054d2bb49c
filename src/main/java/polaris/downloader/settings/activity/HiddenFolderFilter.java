/*
 * FileFilter that keeps only directories whose name neither starts with a dot nor appears in the
 * activity's hiddenNames set. For example, lost+found is dropped while Download is kept.
 */
package polaris.downloader.settings.activity;

import java.io.File;
import java.io.FileFilter;

final class HiddenFolderFilter implements FileFilter {
    private LocationSelectionActivity activity;

    HiddenFolderFilter(LocationSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean accept(File pathname) {
        String name = pathname.getName();
        return pathname.isDirectory() && !name.startsWith(".")
                && !this.activity.hiddenNames
                .contains(name);
    }
}
