/*
 * Concrete binding for an avatar background layout on the image-scroll base, with no bound data.
 * Besides the views handed to the base, the constructor finds a waiting hint and a waiting
 * progress view by id. setVariable accepts every id yet stores nothing, and executeBindings only
 * resets the flag, so no binding pass ever changes a view.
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
import com.obnotro.livchat.ui.widgets.NoFocusScrollView;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class AvatarBackgroundBinding extends ImageScrollBaseBinding  {

    /**
     * Maps each layout view id to its slot index in the bindings array, numbered from 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;


    static {
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.iv_mask, 2);
        sViewsWithIds.put(R.id.sv, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.guideline, 5);

    }

    public AvatarBackgroundBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull RoundedImageView coverBg ,@NonNull ImageView maskIv, @NonNull NoFocusScrollView scrollView) {
        super(bindingComponent, root, coverBg, maskIv, scrollView);
        // Both views are looked up by id at construction; findViewById returns null when the root
        // lacks the id, so these fields can be null.
        this.hintView = root.findViewById(R.id.waiting_hint);
        this.progressView = root.findViewById(R.id.waiting_progress);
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
            // There are no variables or observed fields, so this bit is set only here and cleared
            // only in executeBindings.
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
