/*
 * Binds a header-and-pager layout that declares no variables; viewIdMap sends headview and
 * viewpager to slots 1 and 2. The flags only record whether invalidateAll() has run since the last
 * executeBindings(), which is what hasPendingBindings() reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.obnotro.livchat.R;

public final class HeaderPagerBinding extends HeaderPagerLayoutBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.headview, 1);
        viewIdMap.put(R.id.viewpager, 2);
    }

    /**
     * Stays zero until invalidateAll() sets bit 1. executeBindings() only clears it.
     */
    public long mDirtyFlags;

    /**
     * The arguments go unchanged to HeaderPagerLayoutBinding, and invalidateAll() is not called
     * here.
     */
    public HeaderPagerBinding(View root, int localCount, Object obj) {
        super(root, localCount, obj);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled without being stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
