/*
 * Concrete binding for a progress layout whose text view is handed to the constructor. No
 * variables are bound, so invalidateAll only raises a flag that executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class ProgressBinding2 extends TextBinding2 {

    /**
     * progress_bar takes slot 1 and tv_progress slot 2; only the text view reaches the
     * constructor.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts at 0; this constructor does not call invalidateAll.
     */
    public long dirtyFlags;


    public ProgressBinding2(androidx.databinding.DataBindingComponent bind, View root, TextView tvProgress) {
        super(bind, root, tvProgress);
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
            // From here, hasPendingBindings reports true until executeBindings stores 0.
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
        // Any id returns true, and nothing is stored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIndexes.put(R.id.progress_bar, 1);
        viewIndexes.put(R.id.tv_progress, 2);
    }

}
