/*
 * Focus-change listener that ignores every event; the input field registers it.
 */
package com.obnotro.livchat.module.live.view;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean z) {
    }
}
