/*
 * Concrete binding for an icon with a delete control, built on the image-avatar base. It holds no
 * variables and observes no fields. Its one dirty bit only tells hasPendingBindings whether a
 * rebind is still queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class IconDeleteBinding extends ImageAvatarBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Slot indexes 1 and 2 for the icon and delete views.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.delete, 2);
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
            // There is a single flag bit. executeBindings clears it and updates no view.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes are never handled, so nothing outside invalidateAll marks this binding
        // dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and discards the value.
        return true;
    }

    public IconDeleteBinding(DataBindingComponent bindingComponent, @NonNull View root,@NonNull ImageView imageView,@NonNull RoundedImageView avatarView) {
        // Passes the image and rounded avatar straight to the base; it neither sets the root tag
        // nor calls invalidateAll.
        super(bindingComponent, root, imageView, avatarView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }


}
