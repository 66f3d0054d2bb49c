/*
 * Empty type; GalleryActivity treats items of this type as ad pages.
 */
package polaris.downloader.ui;

public final class AdMarker {
}
