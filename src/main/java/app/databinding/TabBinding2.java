/*
 * Binding that locates a single tab layout under its root. The public constructor maps a two-slot
 * array from the tree; the private one casts slot 1 to the tab layout for the superclass, tags the
 * root and invalidates. Afterwards the flag alternates between 1 and 0, with no variables
 * involved.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.R;

public final class TabBinding2 extends TabBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.tab, 1);
    }

    public TabBinding2(View root) {
        // Two slots: index 0 is the root frame and index 1 is R.id.tab from viewIdMap.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 2, null, viewIdMap));
    }

    private TabBinding2(View root, Object[] bindings) {
        super(null, root, (TabLayout) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so it can be retrieved from that view later.
        setRootTag(root);
        // invalidateAll runs last and lowers the flags from -1 to 1.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
