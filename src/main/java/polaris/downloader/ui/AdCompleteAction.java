/*
 * Runnable that shows the given ad and then calls finishWithoutAd on the gallery activity, always
 * in that order.
 */
package polaris.downloader.ui;

import polaris.ad.admob.AdAdapter;

final class AdCompleteAction implements Runnable {
    private GalleryActivity activity;
    private AdAdapter ad;

    AdCompleteAction(GalleryActivity activity, AdAdapter ad){
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public final void run() {
        ad.show();
        activity.finishWithoutAd();
    }
}
