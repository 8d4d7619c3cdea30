/*
 * Finishes the Activity that holds a Toolbar when its back control is tapped, setting
 * RESULT_CANCELED first.
 */
package com.obnotro.livchat.ui.widgets;

import android.app.Activity;
import android.view.View;

public class ToolbarBackClickListener implements View.OnClickListener {
    private final Toolbar toolbar;

    public ToolbarBackClickListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // When the toolbar's context is not an Activity, the tap does nothing.
        if (toolbar.getContext() instanceof Activity) {
            ((Activity) toolbar.getContext()).setResult(Activity.RESULT_CANCELED);
            ((Activity) toolbar.getContext()).finish();
        }
    }
}
