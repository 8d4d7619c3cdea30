/*
 * Click handler for the coin-shortage dialog's pay button: it logs the click, opens the coin
 * purchase sheet on the clicked view's activity, then dismisses the dialog that created it.
 */
package com.obnotro.livchat.module.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics2.AnalyticsEvents;

import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.utility.UIHelper;

public final class BuyCoinClickListener implements View.OnClickListener {
    /**
     * Forwarded unchanged to BuyCoinFragment.newInstance, next to the fixed "coins_insufficient"
     * value.
     */
    public final String source;
    public final AlertDialog dialog;

    public BuyCoinClickListener(String source, AlertDialog dialog) {
        this.source = source;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.logSimpleEvent("event_chatroom_coins_insufficient_click_paid");

        Activity activity = UIHelper.getActivityFromView(view);
        // The sheet is shown only when the view's activity is alive and is an AppCompatActivity,
        // because it needs a support FragmentManager; otherwise the click just logs and closes the
        // dialog.
        if (UIHelper.isActivityAlive(activity) && activity instanceof AppCompatActivity) {
            BuyCoinFragment fragment = BuyCoinFragment.newInstance("coins_insufficient", source, false);
            FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
            fragment.show(fragmentManager, BuyCoinFragment.class.getSimpleName());
        }
        dialog.dismiss();
    }
}
