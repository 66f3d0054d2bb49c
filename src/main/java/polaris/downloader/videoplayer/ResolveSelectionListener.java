/*
 * Handles a pick from the app list. It builds the file intent for the player's videoUrl, points it
 * at the chosen activity and launches it, then hides the menu and re-arms auto-hide when that is
 * enabled.
 */
package polaris.downloader.videoplayer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

final class ResolveSelectionListener implements ResolveSelectedListener {

    private MediaVideoPlayer player;
    private boolean forceChooser;

    ResolveSelectionListener(MediaVideoPlayer player, boolean forceChooser) {
        this.player = player;
        this.forceChooser = forceChooser;
    }

    @Override
    public final void onResolveSelected(ResolveInfo item) {
        Intent intent = player.createFileIntent(player.videoUrl, forceChooser);
        // Setting the component sends the intent straight to the picked activity instead of
        // letting the system resolve it.
        intent.setComponent(new ComponentName(item.activityInfo.packageName, item.activityInfo.name));
        // Any exception from startActivity is swallowed, so the menu is still hidden afterwards.
        try {
            player.activity.startActivity(intent);
        } catch (Exception e) {
        }

        player.hideMenu();
        if (player.autoHideEnabled) {
            player.scheduleAutoHide();
        }
    }

}
