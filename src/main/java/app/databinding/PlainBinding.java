package app.databinding;

import android.view.View;

/**
 * Extends m_2 directly with no views or variables. The only state is dirtyFlags, set to 1 by O()
 * and cleared by b().
 */
public final class PlainBinding extends androidx.databinding.m_2 {
    public long dirtyFlags;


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

    /**
     * All three arguments go up unchanged, in root, count, component order.
     */
    public PlainBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
