/*
 * AppCompat dialog built with a given theme that carries a BaseInvokeFragment in its fragment
 * field.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public final class InvokeDialog extends AppCompatDialog {
    public BaseInvokeFragment fragment;

    public InvokeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
