package com.obnotro.livchat.module.billing.ui.intent;

import androidx.lifecycle.p0_2;

/**
 * Holds no state of its own; the chooser fragment only requests an instance of it.
 */
public class AppChooserViewModel extends p0_2 {

    public AppChooserViewModel() {
    }

}
