/*
 * Binding for a layout whose one mapped view, in slot 1, is a MessageGiftsView. setVariable
 * handles only id 45, invalidateAll sets dirtyFlags to 2 and requests a rebind, and
 * executeBindings resets the flags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.footer.gift.MessageGiftsView;

public final class GiftBinding extends GiftsBinding {

    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.chat_gift, 1);
    }

    public GiftBinding(DataBindingComponent bindingComponent, View view, MessageGiftsView messageGiftsView) {
        super(bindingComponent, view, messageGiftsView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings() true until executeBindings clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (45 != variableId) {
            return false;
        }
        // Null passes the cast; a value of another type throws ClassCastException before true is
        // returned.
        View.OnClickListener listener = (View.OnClickListener) variable;
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
