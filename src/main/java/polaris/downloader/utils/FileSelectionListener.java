/*
 * Callback contract for chosen file paths, and for updated selections together with the paths to
 * remove.
 */
package polaris.downloader.utils;

import java.util.List;

public interface FileSelectionListener {
    void onFilesSelected(List<String> selectedFiles);

    void onFilesUpdated(List<String> selectedFiles, List<String> filesToBeRemoved);
}
