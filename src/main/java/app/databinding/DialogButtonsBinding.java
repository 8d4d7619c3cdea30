package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;

public final class DialogButtonsBinding extends FrameContainerBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, so pending work is reported until the first executeBindings pass clears it.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.btn_negative, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
        sViewsWithIds.put(R.id.btn_positive, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
    }

    public DialogButtonsBinding(@NonNull View root) {
        // Five slots: slot 0 plus the four ids listed above.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    // The views are looked up once and then handed to the base constructor.
    private DialogButtonsBinding(View root, Object[] bindings) {
        // The base receives the views in slots 4 and 2, tv_cancel and tv_confirm, both cast to
        // FrameLayout.
        super(null, root, (FrameLayout) bindings[4], (FrameLayout) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);

        // invalidateAll comes last, so the flag is set only after the views are in place.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
