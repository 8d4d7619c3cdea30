package com.obnotro.livchat.ui.widgets;

/**
 * Interface with no methods; implementing it adds no behavior.
 */
public interface OnAddItemListener {
}
