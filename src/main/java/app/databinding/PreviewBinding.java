/*
 * Wraps a framed image view for data binding while binding no values. viewIdMap, filled once by
 * the static block, registers the image view id at index 1. The only state is dirtyFlags:
 * invalidateAll() sets it to 1 and executeBindings() resets it to 0, so hasPendingBindings() is
 * true only between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnotro.livchat.R;

/**
 * Binds no variables. setVariable accepts every id and executeBindings() only clears the dirty bit, so a rebind never
 * changes a view.
 */
public final class PreviewBinding extends FrameImageBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.iv_view, 1);
    }

    public PreviewBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout, ImageView imageView) {
        super(dataBindingComponent, view, frameLayout, imageView);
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
        // No observable fields are tracked, so field changes never request a rebind.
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
