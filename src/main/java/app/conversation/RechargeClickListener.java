/*
 * Sends the current account's JID to SupportHelper.contactSupport along with the fixed strings
 * "message" and "recharge".
 */
package app.conversation;

import android.view.View;

import app.account.AccountManager;
import support.SupportHelper;

public final class RechargeClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        SupportHelper.contactSupport(AccountManager.getCurrentJid(), "message", "recharge");
    }
}
