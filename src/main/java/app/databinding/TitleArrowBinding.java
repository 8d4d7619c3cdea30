/*
 * Binds a title-and-arrow row whose text view is held by the parent type and never written here.
 * The flag word only marks that invalidateAll() ran; executeBindings() resets it, and
 * setVariable() and onFieldChange() change nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class TitleArrowBinding extends TextBinding {
    /**
     * Maps title and arrow to slots 1 and 2; the constructor takes the text view directly and does
     * not read this map.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(R.id.arrow, 2);
    }

    public long dirtyFlags;

    public TitleArrowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, textView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id is accepted, and its value is dropped.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only invalidateAll() sets a bit (0x1), and executeBindings() clears it without touching a view.
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
