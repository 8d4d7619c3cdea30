/*
 * Callback receiving the new account info each time AccountManager replaces it.
 */
package app.account;

import com.obnotro.livchat.protocol.nano.VCProto;

public interface AccountInfoListener {
    void onChange(VCProto.AccountInfo accountInfo);
}
