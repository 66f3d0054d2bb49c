/*
 * Implements the empty GalleryListener while only holding a GalleryActivity reference.
 */
package polaris.downloader.ui;

final class GalleryListenerImpl implements GalleryListener {
    private GalleryActivity activity;

    GalleryListenerImpl(GalleryActivity activity){
        this.activity = activity;
    }

}
