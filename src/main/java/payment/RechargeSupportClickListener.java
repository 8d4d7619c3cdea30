package payment;

import android.view.View;

import app.account.AccountManager;

import reporting.EventReporter;

public final class RechargeSupportClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // This only reports the tap; it opens nothing itself.
        EventReporter.report(AccountManager.getCurrentJid(), "", "recharge_support");
    }
}
