/*
 * Called with the permission row a user acted on; PermissionDialog implements it.
 */
package permission;

public interface PermissionResultListener {
    void onPermissionsResult(PermissionRequest request);
}
