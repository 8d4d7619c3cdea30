package com.obnotro.livchat.module.display;

import android.app.Activity;
import android.os.Bundle;

/**
 * Invisible screen that VideoCallFragment opens after a call with an anchor ("Actions" 2, with the
 * anchor's "target_jid", "source" and "root" in "extra") to host the post-call actions, and that a
 * dismissed action dialog closes (FooterDismissListener). No action of kind 2 is defined anywhere
 * in the app, so there is nothing to show and it closes at once.
 */
public class TransparentActionsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        overridePendingTransition(0, 0);
    }
}
