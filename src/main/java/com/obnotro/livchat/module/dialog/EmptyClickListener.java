/*
 * A click handler whose body is empty, so clicks are accepted but ignored.
 */
package com.obnotro.livchat.module.dialog;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
