/*
 * Dismisses the migrate-success dialog (state loss allowed, so it also works after state is saved)
 * and then calls HomeActivity.requestCreateReward().
 */
package com.obnotro.livchat.module.home;

import android.view.View;

import account.login.MigrateSuccessDialog;

public final class HomeDismissListener implements View.OnClickListener {
   public final HomeActivity activity;
   public final MigrateSuccessDialog dialog;

   public HomeDismissListener(HomeActivity activity, MigrateSuccessDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismissAllowingStateLoss();
      boolean permissionRequested = HomeActivity.permissionRequested;
      HomeActivity.requestCreateReward();
   }
}
