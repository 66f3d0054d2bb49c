// Stand-in for the com.permission.helper runtime-permission library (not served by any registry): asks through ActivityCompat.
package com.permission.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionHelper {

    private static final int REQUEST_CODE = 1001;
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionListener listener;

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Answers onGranted at once when every permission is held; otherwise asks, and the activity's
     * onRequestPermissionsResult must be passed on to onRequestPermissionsResult here.
     */
    public void requestPermissions(Activity activity, String[] permissions, PermissionListener listener) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onGranted();
            return;
        }
        this.listener = listener;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * onGranted when every permission was granted; onDenied otherwise, also for a cancelled request.
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        PermissionListener listener = this.listener;
        this.listener = null;
        if (listener == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onGranted();
        } else {
            listener.onDenied();
        }
    }
}
