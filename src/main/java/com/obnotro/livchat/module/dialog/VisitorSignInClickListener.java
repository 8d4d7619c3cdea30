/*
 * Click listener that starts LoginActivity with true and the source visitor_paid_signin, then
 * dismisses the AlertDialog. The context and dialog used are both fixed at construction.
 */
package com.obnotro.livchat.module.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obnotro.livchat.module.login.LoginActivity;

public final class VisitorSignInClickListener implements View.OnClickListener {
    public final Context context;
    public final AlertDialog dialog;

    public VisitorSignInClickListener(Context context, AlertDialog alertDialog) {
        this.context = context;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        LoginActivity.start(this.context, true, "visitor_paid_signin");
        this.dialog.dismiss();
    }
}
