/*
 * Click listener that ignores every click; setting it still makes a view clickable.
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

public final class NoOpClickListener3 implements View.OnClickListener
{
    public NoOpClickListener3() {/* no-op */}

    @Override public void onClick(View v) {
        /* no-op */
    }
}
