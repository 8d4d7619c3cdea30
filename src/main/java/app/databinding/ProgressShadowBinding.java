package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;

public final class ProgressShadowBinding extends ItemDividerBaseBinding {

    /**
     * The two ids fill slots 1 and 2. Slot 0 has no id entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.tv_progress, 2);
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
            // There is a single flag bit, and b clears it without writing to any view.
            dirtyFlags = 1;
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

    public ProgressShadowBinding(d_2 bindingComponent, @NonNull View root,@NonNull View shadow,@NonNull TextView progressValueTv) {
        super(bindingComponent, root, shadow, progressValueTv);
    }

    @Override
    public final void b() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }


}
