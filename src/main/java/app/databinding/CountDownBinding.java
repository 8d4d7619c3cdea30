/*
 * Binds a layout with a FrameLayout root, a clock image and a count-down text view, and hands the
 * text view to the superclass. The constructor maps the view tree, clears the root tag, registers
 * the root and calls invalidateAll(). That sets one dirty bit and asks for a rebind.
 * executeBindings() only clears that bit, because this binding has no variables or observed
 * fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R.id;

public final class CountDownBinding extends AbstractTitleBinding {
    
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags;
    
    public CountDownBinding(View root) {
        // mapBindings fills a three-slot array. Slot 0 is the root, and sViewsWithIds places
        // iv_clock at slot 1 and tv_count_down at slot 2.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    // the bindings are mapped before the superclass constructor receives the count-down text view
    private CountDownBinding(View root, Object[] bindings) {
        super(null, root, (TextView)bindings[2]);
        // The -1 only lasts a moment, because invalidateAll() at the end of this constructor
        // replaces it with 1.
        this.mDirtyFlags = -1;
        ((FrameLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) { return true; }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(id.iv_clock, 1);
        sViewsWithIds.put(id.tv_count_down, 2);
    }
}
