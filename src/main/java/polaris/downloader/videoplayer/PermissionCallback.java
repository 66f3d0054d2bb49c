/*
 * Handles the result of the storage permission request made by VideoPlayerActivity. On grant, a
 * VIEW intent's data URI is turned into a file path and marked for a fresh load with its source
 * type, and startPlayback runs. On denial the activity finishes.
 */
package polaris.downloader.videoplayer;

import android.content.Intent;
import android.net.Uri;

import com.permission.helper.PermissionListener;

import polaris.downloader.utils.UriUtils;

final class PermissionCallback extends PermissionListener {
	private VideoPlayerActivity activity;

	PermissionCallback(VideoPlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onGranted() {
		Intent intent = this.activity.getIntent();
		if (intent != null && "android.intent.action.VIEW".equals(intent.getAction())) {
			Uri uri = intent.getData();
			this.activity.fileUrl = UriUtils.getPath(this.activity, uri);
			this.activity.playbackStarted = true;
			this.activity.videoSource = intent.getIntExtra("EXTRA_VIDEO_SOURCE", 5);
		}
		// startPlayback still runs after this but returns at once on an empty path.
		if (this.activity.fileUrl == null) {
			this.activity.finish();
		}
		this.activity.startPlayback();
	}

	@Override
	public final void onDenied() {
		this.activity.finish();
	}
}
