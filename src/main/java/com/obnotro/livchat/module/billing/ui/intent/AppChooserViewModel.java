/*
 * Empty lifecycle view model holding no state, requested by the UPI chooser fragment.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import androidx.lifecycle.ViewModel;

public class AppChooserViewModel extends ViewModel {

    public AppChooserViewModel() {
    }

}
