package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

public final class PayNowBinding extends ActionListBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.recycle_view, 1);
        VIEW_IDS.put(R.id.pay_now, 2);
        VIEW_IDS.put(R.id.navigation_bar, 3);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll() call replaces this with 0x1.
     */
    public long dirtyFlags = -1L;

    public PayNowBinding(View root) {
        // 4 is one past the highest index used below, 3.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, VIEW_IDS));
    }

    // bindings[i] holds the view tagged with index i in the layout
    private PayNowBinding(View root, Object[] bindings) {
        // Views are passed in reverse index order: the navigation bar (3), the pay button (2),
        // then the list (1).
        super(null, root, (View) bindings[3], (Button) bindings[2], (RecyclerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only invalidateAll() sets a bit, and executeBindings() clears it without binding anything.
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
