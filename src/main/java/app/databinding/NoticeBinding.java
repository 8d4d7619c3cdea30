/*
 * Concrete binding for a notice layout with a notice text and a StateAnimatorButton, both handed
 * to the constructor. No variables are bound: setVariable accepts any id, onFieldChange always
 * returns false, and executeBindings only clears the flag raised by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.statelistanimator.StateAnimatorButton;

public final class NoticeBinding extends StateButtonBinding {

    /**
     * tv_notice takes slot 1 and fl_got slot 2, while the constructor takes the button first and
     * the text second.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Stays 0 until invalidateAll runs, since this constructor does not call it.
     */
    public long dirtyFlags;

    public NoticeBinding(androidx.databinding.DataBindingComponent bind, View root, StateAnimatorButton flGot, TextView tvNotice) {
        super(bind, root, flGot, tvNotice);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings() stays true from here until executeBindings() resets the flag to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object poll, int id) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and its value discarded.
        return true;
    }

    @Override
    public void executeBindings() {
        // Resetting the flag is the only step, after which hasPendingBindings returns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIndexes.put(R.id.tv_notice, 1);
        viewIndexes.put(R.id.fl_got, 2);
    }

}
