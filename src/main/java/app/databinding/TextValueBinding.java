package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds text into labelText. Bit 0x1 marks new text, and bit 0x2 is set by invalidateAll.
 */
public final class TextValueBinding extends TextInputBinding {
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 37 is the id of the text variable
        if (37 == variableId) {
            // The cast throws ClassCastException if the value passed for id 37 is not a String.
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setText(String text) {
        // The text is stored before its bit is set, so an executeBindings that sees the bit reads the new text.
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    public TextValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout container,
            TextView label) {
        super(bindingComponent, root, container, label);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String text = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 3 covers both bits, so either new text or invalidateAll rewrites the label. Null text is passed
        // through as null.
        if ((dirtyFlags & 3) != 0) {
            text = this.text;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.label, text);
        }
    }
}
