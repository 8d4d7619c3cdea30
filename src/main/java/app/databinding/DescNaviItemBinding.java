package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;

public final class DescNaviItemBinding extends AbstractDescNaviBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 match the three views the constructor forwards to AbstractDescNaviBinding.
        sViewsWithIds.put(R.id.descTv, 1);
        sViewsWithIds.put(R.id.naviLayout, 2);
        sViewsWithIds.put(R.id.naviTV, 3);
    }

    public long dirtyFlags;

    public DescNaviItemBinding(d_2 bindings, @NonNull View root,
                               TextView descTv, BasicButtonLayout naviLayout, TextView naviTV) {
        super(bindings, root, descTv, naviLayout, naviTV);
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void O() {
        synchronized (this) {
            // There is a single flag bit. b clears it and updates no view, since a0 stores no
            // variables.
            dirtyFlags = 0x1L;
        }
        X();
    }

    @Override
    public final boolean W(a_2 object, int fieldId) {
        return false;
    }

    @Override
    public final boolean a0(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
