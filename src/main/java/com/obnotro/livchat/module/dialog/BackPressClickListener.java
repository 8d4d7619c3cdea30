/*
 * Sends a click to the CountDownActivity's back-press dispatcher, so any registered back callbacks
 * handle it as they would a system back press.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final CountDownActivity activity;

    public BackPressClickListener(CountDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
