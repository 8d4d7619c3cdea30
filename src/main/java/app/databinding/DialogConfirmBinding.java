/*
 * Binds a confirm dialog layout whose views the caller passes in and the superclass holds. With no
 * variables, the binding tracks only a single dirty bit. invalidateAll() sets that bit and
 * requests a rebind, and executeBindings() clears it. setVariable() accepts any id without storing
 * the value, and onFieldChange() reports no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R.id;

public final class DialogConfirmBinding extends FrameTextBinding {
    
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    /**
     * Five views arrive as parameters while six ids are mapped below. mDirtyFlags keeps its
     * default of 0 until invalidateAll() runs.
     */
    public DialogConfirmBinding(DataBindingComponent bindingComponent, View root, FrameLayout frameLayout, View innerView, TextView titleText, TextView messageText, TextView confirmButton) {
        super(bindingComponent, root, frameLayout, innerView, titleText, messageText, confirmButton);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag. executeBindings() clears it and binds nothing.
            this.mDirtyFlags = 1L;
        }
    
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object anotherBinding, int localBindingIndex) { return false; }

    /**
     * Reports success for every id while the value is dropped, so setting any variable appears
     * handled.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) { return true; }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    static {
        // Six layout ids take binding slots 1 to 6. This class never reads the map itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(id.shadow, 1);
        sViewsWithIds.put(id.tv_title, 2);
        sViewsWithIds.put(id.tv_text, 3);
        sViewsWithIds.put(id.tv_time, 4);
        sViewsWithIds.put(id.btn_confirm, 5);
        sViewsWithIds.put(id.fl_btn, 6);
    }
}
