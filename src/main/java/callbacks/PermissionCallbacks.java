package callbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Told which of the permissions a screen asked for were granted and which were denied.
 */
public interface PermissionCallbacks {
    void onPermissionGranted(int requestCode, ArrayList list);

    void onPermissionDenied(int requestCode, List list);
}
