/*
 * On click, opens a support contact for the current account's jid, tagged recharge_support, with
 * an empty second argument.
 */
package payment;

import android.view.View;

import app.account.AccountManager;

import support.SupportHelper;

public final class RechargeSupportClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SupportHelper.contactSupport(AccountManager.getCurrentJid(), "", "recharge_support");
    }
}
