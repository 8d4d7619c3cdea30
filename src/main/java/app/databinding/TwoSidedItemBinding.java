/*
 * Wraps a layout of an icon, an info layout and title and subtitle text views for data binding,
 * passing every view straight to the superclass. viewIdMap, filled once in the static block,
 * registers the left text, right text and right image ids at indices 1, 2 and 3. invalidateAll()
 * and executeBindings() only move the dirty flag between 1 and 0, and hasPendingBindings() reports
 * that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

/**
 * Binds no variables. setVariable accepts every id and executeBindings() touches no view, so only the dirty flag changes.
 */
public final class TwoSidedItemBinding extends ItemInfoBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Only bit 1 is ever set, by invalidateAll(). executeBindings() resets it to zero.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.tv_left, 1);
        viewIdMap.put(R.id.tv_right, 2);
        viewIdMap.put(R.id.iv_right, 3);
    }

    public TwoSidedItemBinding(View view, ImageView iconView, LinearLayout infoLayout, TextView titleText, TextView subtitleText, androidx.databinding.DataBindingComponent dataBindingComponent) {
        super(view, iconView, infoLayout, titleText, subtitleText, dataBindingComponent);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
