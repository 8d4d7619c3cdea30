/*
 * Callback that receives the clicked item, untyped as Object.
 */
package com.obnotro.livchat.ui.widgets;

public interface ItemClickCallback {
    void onItemClick(Object item);
}
