/*
 * Binding for a row layout whose mapped views v_background, icon, content and to_detail sit in
 * slots 1 to 4. It has no variables and no tracked fields: setVariable reports every id as
 * handled, and onFieldChange reports nothing. dirtyFlags only moves between 1, set by
 * invalidateAll, and 0, set by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class IconItemBinding extends AvatarLabelBinding {

    public static final SparseIntArray sparseIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.v_background, 1);
        sparseIntArray.put(R.id.icon, 2);
        sparseIntArray.put(R.id.content, 3);
        sparseIntArray.put(R.id.to_detail, 4);
    }

    public IconItemBinding(DataBindingComponent bindingComponent, View view, TextView label,
            RoundedImageView avatar, TextView subtitle, View divider) {
        // The four views pass to AvatarLabelBinding in the order label, avatar, subtitle, divider.
        super(bindingComponent, view, label, avatar, subtitle, divider);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so the
            // long value is read whole and current.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int i) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
