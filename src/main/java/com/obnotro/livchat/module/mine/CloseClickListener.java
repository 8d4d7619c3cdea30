/*
 * Closes the video screen: a click on the bound view finishes the VideoActivity this listener was
 * created with.
 */
package com.obnotro.livchat.module.mine;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public CloseClickListener(final VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }

}
