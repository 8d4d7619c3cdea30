package permission;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.p0_2;

import java.util.ArrayList;

/**
 * Holds the permission list for the dialog.
 */
public class PermissionViewModel extends p0_2 {

    public final b0_2 permissionsLiveData = new b0_2();

    public PermissionViewModel() {
        // The list starts out empty rather than null.
        permissionsLiveData.k(new ArrayList<>());
    }
}
