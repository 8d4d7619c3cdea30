/*
 * Concrete binding for a card with a message and an invite button. It binds no expressions:
 * executeBindings() only clears dirtyFlags, and setVariable() accepts only id 25.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class InviteDialogBinding extends CardItemBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Maps the message and button view ids to slots 1 and 2.
        VIEW_IDS.put(com.obnotro.livchat.R.id.tv_message, 1);
        VIEW_IDS.put(com.obnotro.livchat.R.id.btn_invite, 2);
    }

    public long dirtyFlags;

    /**
     * Arguments run button, card, message and go to the superclass in that order.
     */
    public InviteDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button invite, CardView cv2, TextView message) {
        super(bindingComponent, root, invite, cv2, message);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Uses bit 2 rather than 1. hasPendingBindings() only tests for non-zero, so either value leaves the binding
     * pending.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // The value is unboxed and discarded: a non-Integer throws ClassCastException, null
            // throws NullPointerException, and no flag is set.
            case 25 :
                ((Integer) variable).intValue();
                return true;
        }
        // Any other id is reported as not handled.
        return false;
    }
}
