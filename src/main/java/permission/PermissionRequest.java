/*
 * Describes one permission row: title, icon and permissions, with colors for the granted and
 * requesting states and a granted flag computed on creation.
 */
package permission;

import android.content.Context;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.PermissionUtils;

public final class PermissionRequest {

    /**
     * Both colors are read from App.instance at construction, so the application instance must
     * exist by then.
     */
    public final int grantedColor = App.instance.getResources().getColor(R.color.permission_granted);
    public final int requestColor = App.instance.getResources().getColor(R.color.permission_request);
    public final int titleRes;
    public final int iconRes;
    public final String[] permissions;
    public boolean granted;

    public PermissionRequest(int titleRes, int iconRes, String[] permissions) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.permissions = permissions;
        this.granted = arePermissionsGranted(App.instance);
    }

    /**
     * All-of check: one missing permission, or an exception from the check, gives false; an empty
     * array gives true.
     */
    public final boolean arePermissionsGranted(Context context) {
        for (String permission : this.permissions) {
            boolean hasPermission = false;
            try {
                hasPermission = PermissionUtils.hasPermission(context, permission);
            } catch (Exception unused) {
            }
            if (!hasPermission) {
                return false;
            }
        }
        return true;
    }
}
