package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.d_2;

import com.obnotro.livchat.R;

public final class ConfirmBinding extends ContainerLayoutBinding {

    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    static {
        // Maps only confirm, to slot 1.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.confirm, 1);
    }

    public ConfirmBinding(d_2 bindingComponent, View view, LinearLayout linearLayout) {
        super(bindingComponent, view, linearLayout);
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void O() {
        synchronized (this) {
            // 1 is the full-refresh value here.
            dirtyFlags = 1;
        }
        X();
    }

    @Override
    public final boolean W(androidx.databinding.a_2 observable, int i) {
        return false;
    }

    @Override
    public final boolean a0(int i, Object obj) {
        // Claims every property id and ignores the value.
        return true;
    }

    @Override
    public final void b() {
        // Only clears the flags; F() is false afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
