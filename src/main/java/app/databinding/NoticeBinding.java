package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.statelistanimator.StateAnimatorButton;

/**
 * Binding with no variables: it tracks only a dirty flag and never changes flGot or tvNotice.
 */
public final class NoticeBinding extends StateButtonBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public long dirtyFlags;

    public NoticeBinding(androidx.databinding.d_2 bind, View root, StateAnimatorButton flGot, TextView tvNotice) {
        super(bind, root, flGot, tvNotice);
    }

    @Override
    public boolean F() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void O() {
        synchronized (this) {
            // F() stays true from here until b() resets the flag to 0.
            dirtyFlags = 0x1L;
        }
        X();
    }

    @Override
    public boolean W(androidx.databinding.a_2 poll, int id) {
        return false;
    }

    @Override
    public boolean a0(int variableId, Object variable) {
        // Returns true for every id, although nothing is stored.
        return true;
    }

    @Override
    public void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIndexes.put(R.id.tv_notice, 1);
        viewIndexes.put(R.id.fl_got, 2);
    }

}
