/*
 * Single no-argument callback; LiveDialogFragment calls it when its view is destroyed.
 */
package com.obnotro.livchat.module.live.fragment;

public interface DismissListener {
    void onDismiss();
}
