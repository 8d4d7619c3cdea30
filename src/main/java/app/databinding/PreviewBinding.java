package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnotro.livchat.R;

/**
 * Binds no variables. a0 accepts every id and b() only clears the dirty bit, so a rebind never
 * changes a view.
 */
public final class PreviewBinding extends FrameImageBinding {

    /**
     * Maps R.id.iv_view to binding index 1.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.iv_view, 1);
    }

    public PreviewBinding(androidx.databinding.d_2 dataBindingComponent, View view, FrameLayout frameLayout, ImageView imageView) {
        super(dataBindingComponent, view, frameLayout, imageView);
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void O() {
        synchronized (this) {
            // Bit 1 is the only dirty bit this binding uses.
            this.dirtyFlags = 1;
        }
        X();
    }

    @Override
    public final boolean W(androidx.databinding.a_2 observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean a0(int variableId, Object value) {
        return true;
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
