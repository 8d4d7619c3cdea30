/*
 * Copies the server time from a main-info response into UserEditFragment.serverTime.
 */
package app.user.edit;

import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.ResultCallback;

public final class ServerTimeCallback implements ResultCallback {
    public final UserEditFragment fragment;

    public ServerTimeCallback(UserEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        VCProto.MainInfoResponse response = (VCProto.MainInfoResponse) result;
        // A null response or status -1 leaves serverTime as it was.
        if (response != null && response.status != -1) {
            fragment.serverTime = response.serverTime;
        }
    }
}
