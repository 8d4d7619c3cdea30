/*
 * Concrete binding for a title bar with back and confirm icons, a container and a title text, all
 * received by the constructor and passed unchanged to IconTextBinding. There are no variables:
 * setVariable accepts any id, onFieldChange never triggers a rebind, and executeBindings only
 * clears the flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class TitleBarBinding2 extends IconTextBinding {

    /**
     * iv_back takes slot 1, tv_title 2 and iv_confirm 3; the container has no entry.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Stays 0 after construction because this constructor does not call invalidateAll.
     */
    public long dirtyFlags;


    public TitleBarBinding2(androidx.databinding.DataBindingComponent bind, View root, ImageView ivBack, ImageView ivConfirm,
                            LinearLayout llContainer, TextView tvTitle) {
        super(bind, root, ivBack, ivConfirm, llContainer, tvTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll() and executeBindings() take when writing dirtyFlags.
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
            // Any nonzero value makes hasPendingBindings() report pending work until executeBindings() clears it.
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
        // Every id is accepted and the value discarded.
        return true;
    }

    @Override
    public void executeBindings() {
        // Only the flag is cleared; the views are left as they are.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        viewIndexes.put(R.id.iv_back, 1);
        viewIndexes.put(R.id.tv_title, 2);
        viewIndexes.put(R.id.iv_confirm, 3);
    }

}
