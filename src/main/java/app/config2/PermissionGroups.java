/*
 * Groups Android manifest permission names into three fixed arrays, so each set can be requested
 * together. Each array holds exactly two permission strings.
 */
package app.config2;

import android.Manifest;

public abstract class PermissionGroups {
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    public static final String[] cameraPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
}
