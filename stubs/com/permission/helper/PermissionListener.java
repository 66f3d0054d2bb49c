// Stand-in for the com.permission.helper runtime-permission library (not served by any registry): its result listener.
package com.permission.helper;

public abstract class PermissionListener {

    public PermissionListener() {
    }

    public abstract void onGranted();

    public abstract void onDenied();
}
