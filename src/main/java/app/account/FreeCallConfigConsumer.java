/*
 * Serves two roles chosen by mode. Mode 0 reacts to a string result by asking the AccountManager
 * for free-call info, unless free calls are already known to be unavailable. Any other mode
 * applies a FreeUserInfoV2Response to the manager and sends local broadcasts when that changes the
 * flag, so other screens can refresh.
 */
package app.account;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.obnotro.livchat.App;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.Objects;

import app.functional.JsonConsumer;

public final class FreeCallConfigConsumer implements JsonConsumer {
    public final int mode;
    public final AccountManager manager;

    public FreeCallConfigConsumer(AccountManager accountManager, int mode) {
        this.mode = mode;
        this.manager = accountManager;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                Boolean bool = this.manager.freeCallAvailable;
                // A null freeCallAvailable means the state is not known yet, so it is requested as
                // well; only a stored false skips the request.
                if (bool == null || bool.booleanValue()) {
                    this.manager.requestFreeCall();
                    return;
                }
                return;
            default:
                VCProto.FreeUserInfoV2Response freeUserInfoV2Response = (VCProto.FreeUserInfoV2Response) obj;
                Objects.toString(freeUserInfoV2Response);
                if (freeUserInfoV2Response != null && freeUserInfoV2Response.status == 1) {
                    AccountManager accountManager = this.manager;
                    // isFlagSet is read before freeCallAvailable is assigned so it can be compared
                    // with the value read after the assignment.
                    boolean isFlagSet = accountManager.isFlagSet();
                    accountManager.freeCallAvailable = Boolean.valueOf(freeUserInfoV2Response.isFreeNonMatchCall);
                    // Notify listeners only when the free-call state actually changed.
                    if (isFlagSet != this.manager.isFlagSet()) {
                        LocalBroadcastManager.getInstance(App.instance).sendBroadcast(new Intent("ACTION_FREE_CALL_CHANGED"));
                        LocalBroadcastManager.getInstance(App.instance).sendBroadcast(new Intent("com.obnotro.livchat.ACTION_REFRESH_DISCOVERY"));
                    }
                }
                return;
        }
    }
}
