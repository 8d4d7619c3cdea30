/*
 * On click, logs the help-dialog contact event, opens support for the current jid with the
 * recharge_support tag and an empty second argument, then dismisses the dialog while allowing
 * state loss.
 */
package dialog;

import android.view.View;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import support.SupportHelper;

public final class ContactClickListener implements View.OnClickListener {
    public final PayErrorDialogFragment dialog;

    public ContactClickListener(final PayErrorDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        AnalyticsEvents.getSender().logEvent("event_needhelp_dialog_contact_click");
        SupportHelper.contactSupport(AccountManager.getCurrentJid(), "", "recharge_support");
        this.dialog.dismissAllowingStateLoss();
    }
}
