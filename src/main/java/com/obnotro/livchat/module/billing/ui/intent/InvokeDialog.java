package com.obnotro.livchat.module.billing.ui.intent;

import android.content.Context;

import androidx.appcompat.app.k0_2;

/**
 * Dialog that holds a BaseInvokeFragment reference in fragment.
 */
public final class InvokeDialog extends k0_2 {
    public BaseInvokeFragment fragment;

    public InvokeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
