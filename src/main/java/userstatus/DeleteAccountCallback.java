package userstatus;

import com.obnotro.livchat.protocol.nano.VCProto;

import app.config.ConfigurationPreferences;
import io.reactivex.functions.Consumer;

/**
 * The reply to cancelling an applied-for deletion: once the server confirms, the account no
 * longer counts as being deleted.
 */
public final class DeleteAccountCallback implements Consumer<VCProto.ApplyDeleteAccountResponse> {
    @Override
    public void accept(VCProto.ApplyDeleteAccountResponse response) {
        if (response != null && response.status == 1) {
            ConfigurationPreferences.getInstance().setBoolean("apply_delete_account", false);
        }
    }
}
