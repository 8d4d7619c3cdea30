package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obnotro.livchat.R;

/**
 * Binding with one mapped view and no variables. dirtyFlags is 1 after O() and 0 after b().
 */
public final class CountryBinding extends RootBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.IdRes.tv_country, 1);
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
     * tvCountry is typed as a plain View and is passed up as such.
     */
    public CountryBinding(androidx.databinding.d_2 bindingComponent, View root, View tvCountry) {
        super(bindingComponent, root, tvCountry);
    }
}
