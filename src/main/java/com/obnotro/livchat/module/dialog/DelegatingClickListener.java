/*
 * Adapts an UnblockConfirmListener to View.OnClickListener by handing each click, with its view
 * unchanged, to the delegate.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

import app.blocklist.ui.UnblockConfirmListener;

public final class DelegatingClickListener implements View.OnClickListener {
    public final UnblockConfirmListener delegate;

    public DelegatingClickListener(UnblockConfirmListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        delegate.onClick(v);
    }
}
