/*
 * A Runnable that either hides a TipsView (mode 0) or shows its load-failure view (any other
 * mode).
 */
package com.obnotro.livchat.ui.widgets;

import android.view.View;

public class TipsViewUpdater implements Runnable {
    private final int mode;
    private final TipsView view;

    public TipsViewUpdater(TipsView tipsView, int mode) {
        this.mode = mode;
        this.view = tipsView;
    }

    /**
     * Changes views, so it must run on the UI thread.
     */
    public void run() {
        switch (mode) {
            case 0:
                view.setVisibility(View.GONE);
                break;
            default:
                view.showLoadFailView();
                break;
        }
    }
}
