/*
 * Answers the player's visibility callbacks for VideoPlayerActivity: onControlsHidden flips the
 * requested orientation and onControlsShown finishes the activity.
 */
package polaris.downloader.videoplayer;

import android.content.pm.ActivityInfo;

final class PlayerCallbackImpl implements ControlsVisibilityListener {
	private VideoPlayerActivity activity;

	PlayerCallbackImpl(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onControlsHidden() {
		// Portrait becomes landscape; any other request, unspecified included, becomes portrait.
		int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		if (this.activity.getRequestedOrientation() == orientation) {
			orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
		this.activity.applyOrientation(orientation);
	}

	@Override
	public final void onControlsShown() {
		this.activity.finish();
	}
}
