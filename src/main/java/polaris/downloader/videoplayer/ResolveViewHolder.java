/*
 * Holds the icon and label views of one app-list row; ResolveInfoAdapter stores it in the row's
 * tag.
 */
package polaris.downloader.videoplayer;

import android.widget.ImageView;
import android.widget.TextView;

import polaris.downloader.analytics.AppPrefs;

public final class ResolveViewHolder {

    private ResolveInfoAdapter adapter;
    ImageView icon;
    TextView label;

    ResolveViewHolder(ResolveInfoAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Static helper that sets the given AppPrefs as the player's playbackStats, which the gesture
     * and wizard code later write to.
     */
    public static void setPlayerSource(MediaVideoPlayer playerFragment, AppPrefs appPrefs) {
        playerFragment.playbackStats = appPrefs;
    }

}
