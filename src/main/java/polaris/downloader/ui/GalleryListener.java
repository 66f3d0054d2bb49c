/*
 * Empty interface with no methods; GalleryPagerAdapter stores one, and GalleryListenerImpl
 * implements it.
 */
package polaris.downloader.ui;

public interface GalleryListener {

}
