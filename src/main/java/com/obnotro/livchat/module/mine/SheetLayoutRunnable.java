/*
 * Layout step for a bottom sheet that is meant to be posted to the view, so it runs after layout.
 * Modes 0 and 1 make the sheet's parent transparent and set its BottomSheetBehavior peek height to
 * the real or the usable screen height. Any other mode only requests a new layout.
 */
package com.obnotro.livchat.module.mine;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obnotro.livchat.utility.UIHelper;

public final class SheetLayoutRunnable implements Runnable {

    public final int mode;
    public final View view;

    public SheetLayoutRunnable(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                View bottomSheet = (View) view.getParent();
                bottomSheet.setBackgroundColor(0);
                // The parent must carry CoordinatorLayout layout params, or this cast throws. A
                // parent with no behavior skips setting the peek height.
                BottomSheetBehavior behavior = (BottomSheetBehavior) ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.setPeekHeight(UIHelper.getScreenRealHeight());
                }
                break;
            }
            case 1: {
                View bottomSheet = (View) view.getParent();
                bottomSheet.setBackgroundColor(0);
                BottomSheetBehavior behavior = (BottomSheetBehavior) ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    // Using getScreenHeight instead of getScreenRealHeight is the only difference
                    // from mode 0.
                    behavior.setPeekHeight(UIHelper.getScreenHeight());
                }
                break;
            }
            default:
                view.requestLayout();
                break;
        }
    }
}
