/*
 * Looks up the chat input bar's views by id and passes them to the parent binding. No variables or
 * expressions are bound, so a binding pass only clears the dirty flags. sViewsWithIds tells
 * mapBindings which array slot each view id goes into, and slot 0 holds the root layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.R;

public final class ChatInputBinding extends InputBarBinding  {

    /**
     * The slot numbers here must match the array indexes cast in the private constructor. For
     * example, slot 3 must be cast to EditText.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_touch, 1);
        sViewsWithIds.put(R.id.cl_container, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(R.id.iv_emoji, 4);
        sViewsWithIds.put(R.id.ib_send, 5);
    }

    public ChatInputBinding(View root) {
        // Six slots: the root at index 0 plus the five ids listed in sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    // The views are mapped once before the super call so they can be handed to it.
    private ChatInputBinding(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[2], (EditText) bindings[3], (ImageView) bindings[5], (ImageView) bindings[4], (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding in the root view's tag so the library can find the binding from that
        // view later.
        setRootTag(root);
        // Java sets the all-ones initial flags after the super call and before this body, so this
        // invalidateAll() overwrites them with 0x1.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only ends the pending state that invalidateAll started.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are registered, so nothing here asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
