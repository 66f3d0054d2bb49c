/*
 * Shows the guide on the view with id R.id.aq when the activity's layout has it; if findViewById
 * returns null, nothing happens.
 */
package polaris.downloader.ui;

import android.view.View;

import statussaver.statusdownloader.savestatus.downloadstatus.R;

final class ShowGuideDelayRunnable implements Runnable {
    private GalleryActivity activity;

    ShowGuideDelayRunnable(GalleryActivity activity){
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
