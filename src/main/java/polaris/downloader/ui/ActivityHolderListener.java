/*
 * GalleryListener that only keeps the GalleryActivity passed to its constructor.
 */
package polaris.downloader.ui;

final class ActivityHolderListener implements GalleryListener {


    private GalleryActivity activity;
    ActivityHolderListener(GalleryActivity activity) {
        this.activity = activity;
    }
}
