/*
 * Reads an account service response and, only when it is non-null with status 1, passes the first
 * account info entry to the fragment's onAccountInfoLoaded. Any other response is dropped without
 * a call.
 */
package com.obnotro.livchat.module.chat.content;

import app.functional.JsonConsumer;

import com.obnotro.livchat.protocol.nano.VCProto;

public final class AccountInfoCallback implements JsonConsumer {

    public final AbsMessageFragment fragment;

    public AccountInfoCallback(AbsMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        VCProto.AccountServiceResponse response = (VCProto.AccountServiceResponse) obj;
        if (response != null && response.status == 1) {
            // Only index 0 is read, so an empty accountInfo array throws an
            // ArrayIndexOutOfBoundsException here.
            VCProto.AccountInfo accountInfo = response.accountInfo[0];
            AbsMessageFragment fragment = this.fragment;
            fragment.onAccountInfoLoaded(accountInfo);
        }
    }
}
