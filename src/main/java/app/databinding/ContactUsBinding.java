/*
 * Holds the four text views of the contact screen, which arrive ready-made through the constructor
 * and are not mapped from a view tree. Binding only moves the dirty flags: invalidateAll() sets
 * 0x2, and executeBindings() clears it without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.setting.contact.ContactUsActivity;

/**
 * Binding for the contact screen. It accepts one variable (id 15), but executeBindings() never reads it.
 */
public final class ContactUsBinding extends QuadTextBinding {

    /**
     * Id-to-slot table for five views. This class's constructor does not read it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at zero. The constructor does not call invalidateAll(), so nothing is pending until a
     * caller does.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.email, 2);
        sViewsWithIds.put(R.id.email_address, 3);
        sViewsWithIds.put(R.id.whatsapp, 4);
        sViewsWithIds.put(R.id.whatsapp_address, 5);
    }

    public ContactUsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView email,
            TextView emailAddress, TextView whatsapp, TextView whatsappAddress) {
        super(bindingComponent, root, email, emailAddress, whatsapp, whatsappAddress);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only value ever set here. Any nonzero value keeps hasPendingBindings() true until executeBindings()
                // zeroes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        if (15 == variableId) {
            // A value of another type throws ClassCastException, and null is accepted. Either way
            // the cast result is dropped and true is returned.
            ContactUsActivity activity = (ContactUsActivity) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
