/*
 * Callback interface with one method taking the new selected state.
 */
package com.obnotro.livchat.module.billing.ui.coin;

public interface OnSelectedChangeListener {
    void onSelectedChanged(boolean selected);
}
