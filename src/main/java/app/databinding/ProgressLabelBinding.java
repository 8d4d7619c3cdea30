/*
 * Concrete binding for an avatar frame with a round container, inner image, progress view and
 * label, and no bound expressions. dirtyFlags is its only state: invalidateAll() sets it,
 * executeBindings() clears it, and hasPendingBindings() reports it, all under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obnotro.livchat.ui.widgets.RoundFrameLayout;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class ProgressLabelBinding extends AvatarFrameBinding {

    /**
     * Maps four view ids to slots 1 to 4; the constructor below takes its views directly.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(com.obnotro.livchat.R.id.bar, 1);
        VIEW_IDS.put(com.obnotro.livchat.R.id.inner_pro, 2);
        VIEW_IDS.put(com.obnotro.livchat.R.id.inner_iv, 3);
        VIEW_IDS.put(com.obnotro.livchat.R.id.iv_label, 4);
    }

    public long dirtyFlags;

    /**
     * Forwards the views unchanged and in the same order to the superclass.
     */
    public ProgressLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RoundFrameLayout flContainer, RoundedImageView innerIv, View innerPro, ImageView ivLabel, FrameLayout avatarFrame) {
        super(bindingComponent, root, flContainer, innerIv, innerPro, ivLabel, avatarFrame);
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Sets flag 1 so hasPendingBindings() returns true until executeBindings() clears it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
        // Accepts any id and value and stores nothing.
        return true;
    }
}
