/*
 * Concrete binding for a coins layout. The constructor maps five view slots, using viewIndexes for
 * the ids, and hands four of them to RecyclerHeaderBinding. invalidateAll then raises the only
 * flag bit. executeBindings just clears that bit, so the binding never writes to its views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

public final class CoinsBinding extends RecyclerHeaderBinding {

    /**
     * v_touch, ll_container, recycle_view and tv_coins take slots 1 to 4; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts at -1; invalidateAll() at the end of construction replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public CoinsBinding(View contentView) {
        this(contentView, ViewDataBinding.mapBindings(null, contentView, 5, null, viewIndexes));
    }

    private CoinsBinding(View contentView, Object[] objs) {
        // Slot 1 (v_touch) is passed last as the touch view, after the container, list and coin
        // text from slots 2 to 4.
        super(null, contentView, (LinearLayout) objs[2], (RecyclerView) objs[3], (TextView) objs[4], (View) objs[1]);
        ((LinearLayout) objs[0]).setTag(null);
        setRootTag(contentView);
        // Runs last, so the flag becomes 1 and a rebind is requested only after all views are
        // stored.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value, so no variable is ever reported as
        // unknown for this layout.
        return true;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the only work, which makes hasPendingBindings return false again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIndexes.put(R.id.v_touch, 1);
        viewIndexes.put(R.id.ll_container, 2);
        viewIndexes.put(R.id.recycle_view, 3);
        viewIndexes.put(R.id.tv_coins, 4);
    }

}
