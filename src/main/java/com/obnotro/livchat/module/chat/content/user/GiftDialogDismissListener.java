/*
 * Click listener that closes the given GiftUnlockDialog, dismissing it even if its state was
 * already saved.
 */
package com.obnotro.livchat.module.chat.content.user;

import android.view.View;

public final class GiftDialogDismissListener implements View.OnClickListener {
    public final GiftUnlockDialog fragment;

    public GiftDialogDismissListener(GiftUnlockDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissAllowingStateLoss();
    }
}
