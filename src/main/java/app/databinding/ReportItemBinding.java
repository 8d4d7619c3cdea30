/*
 * Holds the views of a report item, which arrive through the constructor, and binds no data.
 * invalidateAll() sets bit 0 and requests a rebind, and executeBindings() only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.show.view.WindowsView;

public final class ReportItemBinding extends WindowsPanelBinding {

    /**
     * Seven ids are mapped, while the constructor receives five views directly and does not read
     * this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at zero, since the constructor does not call invalidateAll().
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.iv_frame, 2);
        sViewsWithIds.put(R.id.iv_background, 3);
        sViewsWithIds.put(R.id.tv_show, 4);
        sViewsWithIds.put(R.id.iv_report, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.windows, 7);
    }

    public ReportItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView ivBackground,
            ConstraintLayout layout, Space space, TextView tvTitle, WindowsView windows) {
        super(bindingComponent, root, ivBackground, layout, space, tvTitle, windows);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The single flag bit only keeps hasPendingBindings() true until executeBindings() runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and keeps nothing, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write, so the pass only resets the flags that hasPendingBindings()
        // checks.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
