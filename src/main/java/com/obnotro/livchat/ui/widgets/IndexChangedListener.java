/*
 * Callback that receives the new integer index when it changes.
 */
package com.obnotro.livchat.ui.widgets;

public interface IndexChangedListener {
    void onIndexChanged(int i);
}
