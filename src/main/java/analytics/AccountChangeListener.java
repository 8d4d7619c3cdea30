/*
 * Turns account updates into user properties and passes them to
 * ThinkingDataTracker.updateProperties. Nothing is sent when the account info or its user account
 * is null.
 */
package analytics;

import app.account.AccountInfoListener;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.HashMap;

public final class AccountChangeListener implements AccountInfoListener {
    public final ThinkingDataTracker tracker;

    public AccountChangeListener(ThinkingDataTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        if (accountInfo != null && accountInfo.userAccount != null) {
            HashMap<String, Object> properties = new HashMap<>();
            VCProto.UserAccount userAccount = accountInfo.userAccount;
            // The gem balance is reported under coins. is_vip and is_paid are sent as the text
            // "true" or "false", not as booleans.
            properties.put("coins", userAccount != null ? userAccount.gemsBalance : 0L);
            properties.put("is_vip", String.valueOf(accountInfo.userAccount.isVip));
            properties.put("phone", accountInfo.phone);
            properties.put("is_paid", String.valueOf(accountInfo.userAccount.paid));
            tracker.updateProperties(properties);
        }
    }
}
