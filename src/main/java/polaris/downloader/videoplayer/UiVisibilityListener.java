/*
 * Keeps VideoPlayerActivity immersive: whenever the system reports the fullscreen flag cleared,
 * hideSystemUi sets the flags again.
 */
package polaris.downloader.videoplayer;

import android.view.View;

final class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
	private VideoPlayerActivity activity;

	UiVisibilityListener(final VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSystemUiVisibilityChange(final int flags) {
		if ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
			this.activity.hideSystemUi();
		}
	}
}
