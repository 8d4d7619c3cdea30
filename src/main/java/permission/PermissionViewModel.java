/*
 * Keeps the permission list in LiveData, which starts as an empty list rather than null.
 */
package permission;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class PermissionViewModel extends ViewModel {

    public final MutableLiveData permissionsLiveData = new MutableLiveData();

    public PermissionViewModel() {
        permissionsLiveData.setValue(new ArrayList<>());
    }
}
