/*
 * Concrete binding for a dialog layout with a close icon, a list, a container and title and
 * description texts. It receives these views ready-made from its caller instead of mapping them
 * itself. No variables are bound: invalidateAll raises one flag bit and requests a rebind,
 * executeBindings clears it, and setVariable accepts every id without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.R;

public final class DialogBinding3 extends RecyclerContentBinding {

    /**
     * Gives six view ids slots 1 to 6, including iv_top_bg, which the constructor does not take.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll runs; this constructor does
     * not call it.
     */
    public long dirtyFlags;

    public DialogBinding3(androidx.databinding.DataBindingComponent bind, View root, ImageView ivClose, RecyclerView recycleView,
                          RelativeLayout rlContainer, TextView tvDesc, TextView tvTitle) {
        // Views pass to RecyclerContentBinding in the same order they arrive.
        super(bind, root, ivClose, recycleView, rlContainer, tvDesc, tvTitle);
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
            // Makes hasPendingBindings() true until executeBindings() resets the flag to 0.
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
        // Any id returns true and the value is ignored.
        return true;
    }

    @Override
    public void executeBindings() {
        // Only the flag is reset; no view is touched.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIndexes.put(R.id.rl_container, 1);
        viewIndexes.put(R.id.iv_top_bg, 2);
        viewIndexes.put(R.id.iv_close, 3);
        viewIndexes.put(R.id.tv_title, 4);
        viewIndexes.put(R.id.tv_desc, 5);
        viewIndexes.put(R.id.recycle_view, 6);
    }

}
