package com.obnotro.livchat.module.dialog;

/**
 * A screen or page that hears when a dialog shown over it is dismissed (DialogDismissListener
 * releases its activity page); screens that need nothing keep the empty default.
 */
public interface DialogListener {
    default void onDialogDismiss() {
    }
}
