/*
 * Binding for a layout with two fragment host views; it has no variables and no observed fields,
 * so its whole state is one pending marker that invalidateAll() raises and executeBindings()
 * lowers. It is built through BaseBinding rather than directly on ViewDataBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obnotro.livchat.R;

public final class FragmentContainerBinding extends BaseBinding {
    /**
     * Maps the two fragment host ids to slots 1 and 2 for view lookup.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.fragment_container, 1);
        viewsWithIds.put(R.id.fragment_connect, 2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        // Setting 1 keeps hasPendingBindings() true until the next executeBindings() clears it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing it, so no variable can make a pass pending.
        return true;
    }

    /**
     * Arguments go to BaseBinding as root, count, component, unlike the component-first order the
     * other bindings here use.
     */
    public FragmentContainerBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
