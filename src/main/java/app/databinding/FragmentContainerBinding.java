package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obnotro.livchat.R;

/**
 * Unlike the other bindings here, it takes its root, count and component from the caller and hands
 * them up unchanged.
 */
public final class FragmentContainerBinding extends BaseBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.IdRes.fragment_container, 1);
        viewsWithIds.put(R.IdRes.fragment_connect, 2);
    }

    @Override // androidx.databinding.m_2
    public final void b() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.m_2
    public final boolean F() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.m_2
    public final void O() {
        // Setting 1 keeps F() true until the next b() clears it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        X();
    }

    @Override // androidx.databinding.m_2
    public final boolean W(androidx.databinding.a_2 observable, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.m_2
    public final boolean a0(int variableId, Object variable) {
        return true;
    }

    public FragmentContainerBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
