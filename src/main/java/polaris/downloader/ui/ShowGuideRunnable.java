/*
 * Looks up the R.id.aq view in the activity and passes it to showGuideView, doing nothing when the
 * view isn't found.
 */
package polaris.downloader.ui;

import android.view.View;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class ShowGuideRunnable implements Runnable {
    private GalleryActivity activity;

    ShowGuideRunnable(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        View view = activity.findViewById(R.id.aq);
        if (view != null) {
            activity.showGuideView(view);
        }
    }
}
