/*
 * Posted from showBreadcrumbs. Because the current folder's crumb is added last, scrolling fully
 * right is what brings it into view.
 */
package polaris.downloader.settings.activity;

import android.view.View;

/**
 * Scrolls the breadcrumbs to the end.
 */
final class ScrollToEndRunnable implements Runnable {
    private LocationSelectionActivity activity;

    ScrollToEndRunnable(LocationSelectionActivity locationSelectionActivity) {
        this.activity = locationSelectionActivity;
    }

    public final void run() {
        this.activity.breadcrumbScroll.fullScroll(View.FOCUS_RIGHT);
    }
}
