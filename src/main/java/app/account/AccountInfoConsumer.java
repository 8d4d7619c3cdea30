/*
 * Handles an account-service response. On success it stores the first AccountInfo on the
 * AccountManager and passes it to the optional home callback; otherwise it reports null to that
 * callback.
 */
package app.account;

import com.obnotro.livchat.module.home.ResultDispatcher;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.functional.JsonConsumer;

public final class AccountInfoConsumer implements JsonConsumer {
    public final ResultDispatcher homeCallback;
    public final AccountManager manager;

    public AccountInfoConsumer(AccountManager accountManager, ResultDispatcher resultDispatcher) {
        this.manager = accountManager;
        this.homeCallback = resultDispatcher;
    }

    @Override
    public final void accept(Object obj) {
        VCProto.AccountServiceResponse response = (VCProto.AccountServiceResponse) obj;
        // Only status 1 with a non-empty accountInfo array counts as success; any other response,
        // including null, falls through to the null result below.
        if (response != null && response.status == 1) {
            VCProto.AccountInfo[] accountInfoArr = response.accountInfo;
            if (accountInfoArr != null && accountInfoArr.length > 0) {
                // Only the first entry is used, and any further entries are ignored.
                VCProto.AccountInfo accountInfo = accountInfoArr[0];
                this.manager.setAccountInfo(accountInfo);
                ResultDispatcher resultDispatcher = this.homeCallback;
                if (resultDispatcher != null) {
                    resultDispatcher.onResult(response.accountInfo[0]);
                    return;
                }
                return;
            }
        }
        ResultDispatcher resultDispatcher = this.homeCallback;
        if (resultDispatcher != null) {
            resultDispatcher.onResult(null);
        }
    }
}
