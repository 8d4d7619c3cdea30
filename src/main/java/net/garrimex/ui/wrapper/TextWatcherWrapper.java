/*
 * Implements the three TextWatcher hooks as empty methods, so subclasses override only the ones
 * they need, such as afterTextChanged.
 */
package net.garrimex.ui.wrapper;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher whose hooks do nothing unless overridden. */
public abstract class TextWatcherWrapper implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
