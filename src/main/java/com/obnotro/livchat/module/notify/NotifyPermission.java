/*
 * Asks for the notification permission, which is requested at runtime only from Android 13. One
 * shared object keeps a flag recording whether a request was already made. requestPermission and
 * requestIfNeeded ask only when the permission is missing and the flag is clear. tryAcquire claims
 * the same flag, and reset clears it so the app can ask again.
 */
package com.obnotro.livchat.module.notify;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.obnotro.livchat.utility.PermissionUtils;

public final class NotifyPermission {

    public static NotifyPermission sInstance;

    public boolean permissionRequested;

    public static NotifyPermission getInstance() {
        if (sInstance == null) {
            synchronized (NotifyPermission.class) {
                if (sInstance == null) {
                    NotifyPermission permission = new NotifyPermission();
                    permission.permissionRequested = false;
                    sInstance = permission;
                }
            }
        }
        return sInstance;
    }

    public void requestPermission(Activity activity) {
        // Earlier versions grant notifications without a runtime request, so nothing is asked
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        if (!permissionRequested
                && !PermissionUtils.hasPermission(activity, Manifest.permission.POST_NOTIFICATIONS)) {
            permissionRequested = true;
            // The answer comes back to the activity's permission-result callback with request code
            // 257.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 257);
        }
    }

    /** The chat screen's name for requestPermission. */
    public void requestIfNeeded(Activity activity) {
        requestPermission(activity);
    }

    public synchronized void reset() {
        permissionRequested = false;
    }

    /**
     * Returns true only when the flag was clear, and sets it in the same step; notifyAll wakes any
     * thread waiting on this object's monitor.
     */
    public synchronized boolean tryAcquire() {
        if (permissionRequested) {
            return false;
        }
        permissionRequested = true;
        notifyAll();
        return true;
    }
}
