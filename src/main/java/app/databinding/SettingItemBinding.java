/*
 * Binds a setting row layout. viewIdMap lists six ids in slots 1 to 6, while the constructor takes
 * the views ready-made and passes them to ChatHeaderBinding2 without calling invalidateAll().
 * invalidateAll() sets bit 1 and requests a rebind, executeBindings() clears the flags without
 * touching a view, and hasPendingBindings() reports whether a pass is still owed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Setting row binding with no variables. Its dirty state only tracks invalidation by invalidateAll().
 */
public final class SettingItemBinding extends ChatHeaderBinding2  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.topDivider, 1);
        viewIdMap.put(R.id.tv_left, 2);
        viewIdMap.put(R.id.tv_right, 3);
        viewIdMap.put(R.id.iv_right, 4);
        viewIdMap.put(R.id.tv_hint, 5);
        viewIdMap.put(R.id.bottomDivider, 6);
    }

    /**
     * Defaults to 0, so hasPendingBindings() reports nothing pending until invalidateAll() sets bit 1.
     */
    public long mDirtyFlags;

    public SettingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View bottomDivider, LinearLayout flContainer, View iconContainer, TextView status, TextView tvMessage, TextView tvUnread) {
        super(bindingComponent, root, bottomDivider, flContainer, iconContainer, status, tvMessage, tvUnread);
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
        // requestRebind() schedules the pass that runs executeBindings(), which here only resets
        // the flag.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id returns true, so callers see every variable as accepted, although none is stored
        // or bound.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
