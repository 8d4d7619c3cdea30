/*
 * Binds a text-input layout with a toolbar and a limit label. setVariable() accepts ids 60 and 15
 * after casting the value to UserProfile or FragmentHost, and onFieldChange() raises bit 1 when
 * observed field 0 changes. executeBindings() then resets the flags without touching any view, so
 * hasPendingBindings() is true only between a change or invalidateAll() and the next pass.
 * viewIdMap maps toolbar, et_text and tv_limit to slots 1 to 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotro.livchat.R;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.ui.widgets.Toolbar;

import profile.FragmentHost;

public final class InputLimitBinding extends InputToolbarBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.et_text, 2);
        viewIdMap.put(R.id.tv_limit, 3);
    }

    public long mDirtyFlags;

    public InputLimitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, EditText etName, Toolbar toolbar, TextView tvLimit) {
        super(bindingComponent, root, etName, toolbar, tvLimit);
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
            // invalidateAll() uses bit 4, while onFieldChange() sets bit 1 for field 0. executeBindings() clears both bits without
            // reading them.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        // The cast comes before the id check, so any field object that is not a UserProfile throws
        // ClassCastException, whatever its id.
        UserProfile localUp = (UserProfile) field;
        switch(fieldId) {
            case 0:
            if(fieldId == 0) {
                {
                    {
                        synchronized(this) {
                            this.mDirtyFlags |= 1;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
                // For ids 60 and 15, a value of the wrong type throws ClassCastException here
                // instead of returning false.
                UserProfile profile = (UserProfile) variable;
        }
        else if (15 == variableId) {
                FragmentHost host = (FragmentHost) variable;
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
