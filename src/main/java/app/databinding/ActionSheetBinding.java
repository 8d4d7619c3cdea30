package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

public final class ActionSheetBinding extends RecyclerLayoutBinding {

    /**
     * Maps each view id to its layout index, 1 to 5; index 0 is not listed.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(R.id.recycle_view, 2);
        VIEW_IDS.put(R.id.action, 3);
        VIEW_IDS.put(R.id.bg, 4);
        VIEW_IDS.put(R.id.close, 5);
    }

    public long dirtyFlags;

    /**
     * Parameters are in alphabetical order of name, not index order.
     */
    public ActionSheetBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            ConstraintLayout action,
            View bg,
            ImageView close,
            RecyclerView recycleView,
            TextView title
            ) {
        super(bindingComponent, root, action, bg, close, recycleView, title);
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
       // Only id 45 is accepted. It sets no flag bit and does not call requestRebind(), and any other id
       // returns false.
       if (45 == variableId) {
            // the listener is accepted but not bound to any view of this layout
            View.OnClickListener onClickListener = (View.OnClickListener) variable;
            return true;
        }
        return false;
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
            // Only invalidateAll() sets a bit (0x2); executeBindings() clears it and changes no view.
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
