/*
 * Closes the activity hosting a DetailToolbar when its back control is tapped, and reports
 * RESULT_CANCELED to the caller.
 */
package com.obnotro.livchat.ui.widgets;

import android.app.Activity;
import android.view.View;

public class DetailToolbarBackClickListener implements View.OnClickListener {
    
    private final DetailToolbar toolbar;
    
    public DetailToolbarBackClickListener(DetailToolbar toolbar) {
        this.toolbar = toolbar;
    }
    
    @Override
    public void onClick(View v) {
        // When the toolbar's context is not an Activity, such as a wrapped context, the tap does
        // nothing.
        if (toolbar.getContext() instanceof Activity) {
            ((Activity) toolbar.getContext()).setResult(Activity.RESULT_CANCELED);
            ((Activity) toolbar.getContext()).finish();
        }
    }
}
