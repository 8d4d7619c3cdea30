/*
 * Binds a layout whose only variable is a click listener, set through setVariable() with id 45 or
 * through setClickListener(). The setter stores the listener and raises bit 1, and invalidateAll()
 * sets bit 2. executeBindings() snapshots and clears the flags, then puts the listener on
 * titleText and detailText when either bit was raised. viewIdMap assigns four layout ids to slots
 * 3 to 6.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;

public final class DividerLayoutBinding extends ClickableCardBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.horizontal_divide, 4);
        viewIdMap.put(R.id.cl_layout, 5);
        viewIdMap.put(R.id.vertical_divide, 6);
    }

    public long mDirtyFlags;

    /**
     * The views arrive ready-made and go straight to ClickableCardBinding; this constructor
     * neither maps views nor calls invalidateAll().
     */
    public DividerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View recyclerView, ConstraintLayout clLayout, TextView count, TextView singDesc, TextView singTitle, View singType) {
        super(bindingComponent, root, recyclerView, clLayout, count, singDesc, singTitle, singType);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 2 replaces a pending bit 1, which loses nothing because executeBindings()
            // reacts to either bit the same way.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (45 == variableId) {
                this.setClickListener(((View.OnClickListener) variable));
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The listener is read after the flags are cleared, so a listener set during this pass is
        // applied now and still schedules one more pass.
        View.OnClickListener listener = this.clickListener;
        // Mask 3 covers bit 1 from setClickListener and bit 2 from invalidateAll(). A null listener is applied too,
        // which removes any earlier click handler.
        if ((dirtyFlags & 3) != 0) {
            this.titleText.setOnClickListener(listener);
            this.detailText.setOnClickListener(listener);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }
}
