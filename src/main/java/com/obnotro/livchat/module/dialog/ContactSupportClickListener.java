/*
 * Click handler that opens support contact for the current account, tagged with block-dialog
 * source values, and then sends an analytics event with account parameters.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import support.SupportHelper;

public final class ContactSupportClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        SupportHelper.contactSupport(AccountManager.getCurrentJid(), "block_dialog", "block");
        AnalyticsEvents.sendEvent("event_user_account_be_frozen_click_contact_matchu", AnalyticsEvents.buildAccountParams());
    }
}
