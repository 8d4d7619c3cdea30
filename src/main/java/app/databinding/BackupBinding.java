/*
 * Concrete binding for a screen whose root LinearLayout holds a list, a spacer, a backup panel
 * with description text and an image, and a navigation bar view. The public constructor walks the
 * given view tree with mapBindings, which fills a seven-slot array using VIEW_IDS. It then hands
 * those slots to the ListBinding2 superclass. Dirty-flag state lives in mDirtyFlags, which is
 * guarded by synchronizing on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

/**
 * Has no bindable variables: setVariable accepts every id without storing anything, and executeBindings only clears the
 * dirty flags.
 */
public final class BackupBinding extends ListBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Values are slots in the array from ViewDataBinding.mapBindings. Slot 0 is the root LinearLayout, so entries
        // start at 1.
        VIEW_IDS.put(R.id.recycle_view, 1);
        VIEW_IDS.put(R.id.space, 2);
        VIEW_IDS.put(R.id.cl_backup, 3);
        VIEW_IDS.put(R.id.tv_desc, 4);
        VIEW_IDS.put(R.id.iv_backup, 5);
        VIEW_IDS.put(R.id.navigation_bar, 6);
    }

        public BackupBinding(View view) {
            // Array size 7 is slot 0 for the root plus the six VIEW_IDS entries, so any new id
            // needs a larger count.
            this(view, ViewDataBinding.mapBindings(null, view, 7, null, VIEW_IDS));
        }

        private BackupBinding(View view, Object[] objects) {
        // Slots are cast by position, so each cast must match the view type of the id mapped to
        // that slot. For example, slot 3 (cl_backup) is cast to ConstraintLayout.
        super(null, view, (ConstraintLayout) objects[3], (ImageView) objects[5], (View) objects[6],
                (RecyclerView) objects[1], (View) objects[2], (TextView) objects[4]);
        // All bits set; invalidateAll below then replaces this with 1.
        this.mDirtyFlags = -1;

            ((LinearLayout) objects[0]).setTag(null);
        // setRootTag tags the root view with this binding so the binding can be looked up from the
        // view later.
        setRootTag(view);
        // Sets the flags to 1 and requests a rebind; executeBindings later brings them back to 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
}
