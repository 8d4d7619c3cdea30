/*
 * Callback that BottomListDialog rows call with the chosen item's position.
 */
package com.obnotro.livchat.ui.widgets;

public interface IndexSelectListener {
    void onItemSelected(int i);
}
