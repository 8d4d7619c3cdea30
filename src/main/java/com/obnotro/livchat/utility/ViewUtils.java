package com.obnotro.livchat.utility;

import android.view.View;

/**
 * View visibility: shown, or gone from the layout.
 */
public final class ViewUtils {
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
