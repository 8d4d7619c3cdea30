/*
 * Click listener tied to one bottom bar position. A click calls checkAt on the bar with the index
 * fixed at construction, so each item needs its own instance.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

/**
 * class BottomBarClickListener
 */

public final class BottomBarClickListener implements View.OnClickListener {
    public final BottomBar bottomBar;
    public final int index;

    public BottomBarClickListener(BottomBar bottomBar, final int index) {
        this.bottomBar = bottomBar;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.bottomBar.checkAt(this.index);
    }
}
