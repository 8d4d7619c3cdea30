package com.obnotro.livchat.module.dialog;

import android.app.Activity;
import android.view.View;

/**
 * The confirm button of the session conflict screen: closes the screen (the back key is taken by
 * its BackPressCallback, so this is the way out).
 */
public final class ConflictDismissListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        ((Activity) view.getContext()).finish();
    }
}
