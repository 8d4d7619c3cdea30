package com.obnotro.livchat.ui.widgets;

import android.view.View;

/**
 * Consumes the click event by doing nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Setting this listener makes the view clickable, so taps stop there.
     */
    @Override
    public void onClick(View v) {
        //  prevent click to parent's view
    }
}
