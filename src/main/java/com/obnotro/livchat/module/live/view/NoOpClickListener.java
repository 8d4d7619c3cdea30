/*
 * Click listener that does nothing when a view is clicked.
 */
package com.obnotro.livchat.module.live.view;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
