package com.obnotro.livchat.ui.widgets;

import android.view.View;

/**
 * Attach where a view must take taps without acting on them.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        //  prevent click to parent's view
    }
}
