/*
 * Binds a coins dialog layout that declares no variables. The constructor maps the layout into a
 * five-slot array with viewIdMap, passes the typed views to ButtonCardBinding, tags the root and
 * calls invalidateAll(), which turns the starting flag value of -1 into 1. executeBindings() later
 * only resets the flag to 0, so hasPendingBindings() turns false without any view being changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.R;

public final class CoinsDialogBinding extends ButtonCardBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title, 1);
        viewIdMap.put(R.id.tv_content, 2);
        viewIdMap.put(R.id.get_coins, 3);
        viewIdMap.put(R.id.iv_close, 4);
    }

    /**
     * All bits are set until the constructor's invalidateAll() call resets the value to 1.
     */
    public long mDirtyFlags = -1L;

    public CoinsDialogBinding(View root) {
        // Five slots: the root at 0 plus the four ids mapped to slots 1 through 4.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, null, CoinsDialogBinding.viewIdMap));
    }

    private CoinsDialogBinding(View root, Object[] views) {
        // Slot 3 must be a Button and slot 4 an ImageView; a layout with other view types in those
        // slots fails with ClassCastException.
        super(root, (Button) views[3], (ImageView) views[4], (TextView) views[2], (TextView) views[1], null);
        ((FrameLayout) views[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
