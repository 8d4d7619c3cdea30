/*
 * Keeps a view's height equal to the bottom edge of the type 2 window insets each time insets are
 * applied. Both mode values run the same steps. The insets are returned unchanged rather than
 * consumed.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class InsetsHeightListener implements OnApplyWindowInsetsListener {
    public final int mode;
    public final View view;

    public InsetsHeightListener(int mode, View view) {

        this.mode = mode;
        this.view = view;
    }


    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (mode) {
            case 0:
                int height = insets.getInsets(2).bottom;
                View view = this.view;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // The layout params are reassigned only when the height differs, so repeated inset
                // passes do not request new layouts. For example, a bottom inset of 48 on a view 0
                // high sets it to 48 once, and later passes with 48 do nothing.
                if (lp.height != height) {
                    lp.height = height;
                    view.setLayoutParams(lp);
                }
                break;
            default:
                int viewHeight = insets.getInsets(2).bottom;
                View targetView = this.view;
                ViewGroup.LayoutParams params = targetView.getLayoutParams();
                if (params.height != viewHeight) {
                    params.height = viewHeight;
                    targetView.setLayoutParams(params);
                }
                break;
        }
        return insets;
    }
}
