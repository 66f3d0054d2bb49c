package polaris.downloader.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.permission.helper.PermissionHelper;
import com.permission.helper.PermissionListener;

import polaris.downloader.PoApplication;

/**
 * Asks for storage access without an activity of the caller's: when it is not held yet, a
 * transparent RequestActivity of its own asks, and the answer goes to the listener that matches.
 */
public final class StoragePermissions {

	static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE};

	static GrantedListener grantedListener;
	static DeniedListener deniedListener;

	/**
	 * Calls onGranted at once when both permissions are held. It may throw, for example before
	 * the application is created.
	 */
	public static void requestStoragePermission(GrantedListener granted, DeniedListener denied) {
		Context context = PoApplication.getInstance();
		boolean held = true;
		for (String permission : PERMISSIONS) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				held = false;
			}
		}
		if (held) {
			granted.onGranted();
			return;
		}
		grantedListener = granted;
		deniedListener = denied;
		Intent intent = new Intent(context, RequestActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Shows nothing; it asks for the permissions, closes, and passes the answer on.
	 */
	public static class RequestActivity extends Activity {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (savedInstanceState == null) {
				PermissionHelper.getInstance().requestPermissions(this, PERMISSIONS, new RequestListener(this));
			}
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	static final class RequestListener extends PermissionListener {
		private final Activity activity;

		RequestListener(Activity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onGranted() {
			this.activity.finish();
			GrantedListener listener = grantedListener;
			grantedListener = null;
			deniedListener = null;
			if (listener != null) {
				listener.onGranted();
			}
		}

		@Override
		public void onDenied() {
			this.activity.finish();
			DeniedListener listener = deniedListener;
			grantedListener = null;
			deniedListener = null;
			if (listener != null) {
				listener.onDenied();
			}
		}
	}
}
