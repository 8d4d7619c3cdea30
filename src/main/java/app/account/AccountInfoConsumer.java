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
        VCProto.AccountServiceResponse accountServiceResponse2 = (VCProto.AccountServiceResponse) obj;
        if (accountServiceResponse2 != null && accountServiceResponse2.status == 1) {
            VCProto.AccountInfo[] accountInfoArr = accountServiceResponse2.accountInfo;
            if (accountInfoArr != null && accountInfoArr.length > 0) {
                VCProto.AccountInfo accountInfo = accountInfoArr[0];
                this.manager.setAccountInfo(accountInfo);
                ResultDispatcher resultDispatcher = this.homeCallback;
                if (resultDispatcher != null) {
                    resultDispatcher.onResult(accountServiceResponse2.accountInfo[0]);
                    return;
                }
                return;
            }
        }
        ResultDispatcher resultDispatcher2 = this.homeCallback;
        if (resultDispatcher2 != null) {
            resultDispatcher2.onResult(null);
        }
    }
}
