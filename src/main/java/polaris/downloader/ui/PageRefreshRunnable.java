/*
 * Re-binds the pager's current page through updateItemView, finding its view by the Integer
 * position tag; any exception during the lookup or binding is ignored.
 */
package polaris.downloader.ui;

final class PageRefreshRunnable implements Runnable {
    private GalleryActivity activity;

    PageRefreshRunnable(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.adapter.updateItemView(activity.viewPager.getCurrentItem(), activity.viewPager.findViewWithTag(Integer.valueOf(activity.viewPager.getCurrentItem())));
        } catch (Exception unused) {
        }
    }
}
