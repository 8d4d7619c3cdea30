package app.conversation;

import android.view.View;

import app.account.AccountManager;
import app.recharge.RechargeLauncher;

/**
 * Starts recharge for the current jid, passing "message" and "recharge" as given.
 */
public final class RechargeClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        RechargeLauncher.launch(AccountManager.getCurrentJid(), "message", "recharge");
    }
}
