/*
 * Click listener that closes the given UnlockMessageDialog with a normal dismiss, used for the
 * dialog's right frame.
 */
package com.obnotro.livchat.module.chat.content.user;

import android.view.View;

public final class UnlockDialogCloseListener implements View.OnClickListener {
    public final UnlockMessageDialog fragment;

    public UnlockDialogCloseListener(UnlockMessageDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
