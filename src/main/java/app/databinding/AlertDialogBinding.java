/*
 * Binds an alert dialog layout that declares no variables. The constructor maps the layout into an
 * eight-slot view array using viewIdMap, hands the typed views to FramedTextBinding, tags the root
 * and calls invalidateAll(). The dirty state is a single flag word: invalidateAll() sets it to 1,
 * executeBindings() only clears it, and hasPendingBindings() reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.ytjojo.shadowlayout.ShadowLayout;

public final class AlertDialogBinding extends FramedTextBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(R.id.body, 2);
        viewIdMap.put(R.id.ll_action, 3);
        viewIdMap.put(R.id.btn_negative, 4);
        viewIdMap.put(R.id.cancel, 5);
        viewIdMap.put(R.id.btn_positive, 6);
        viewIdMap.put(R.id.login, 7);
    }

    /**
     * All bits are set until the constructor's invalidateAll() call resets the value to 1.
     */
    public long mDirtyFlags = -1L;

    public AlertDialogBinding(View root) {
        // Slot 0 holds the root and slots 1 to 7 come from viewIdMap, so the count 8 has to stay
        // one above the largest mapped slot.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 8, null, AlertDialogBinding.viewIdMap));
    }

    private AlertDialogBinding(View root, Object[] views) {
        // Slots 5, 7, 2 and 1 hold cancel, login, body and title, and they are passed to the
        // superclass in that order.
        super(root, (FrameLayout) views[5], (FrameLayout) views[7], (TextView) views[2], (TextView) views[1], null);
        ShadowLayout btnNegative = (ShadowLayout) views[4];
        ShadowLayout btnPositive = (ShadowLayout) views[6];
        ConstraintLayout llAction = (ConstraintLayout) views[3];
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
        // Every id is reported as handled but no value is kept, so only invalidateAll() ever marks
        // this binding dirty.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
