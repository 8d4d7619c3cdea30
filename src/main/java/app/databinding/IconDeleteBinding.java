package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class IconDeleteBinding extends ImageAvatarBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        // iv_icon and delete take slots 1 and 2.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.delete, 2);
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void O() {
        synchronized (this) {
            // There is a single flag bit. b clears it and updates no view.
            dirtyFlags = 1;
        }
        X();
    }

    @Override
    public final boolean W(a_2 object, int fieldId) {
        return false;
    }

    @Override
    public final boolean a0(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Forwards the ImageView and the RoundedImageView to the base unchanged.
     */
    public IconDeleteBinding(d_2 bindingComponent, @NonNull View root,@NonNull ImageView imageView,@NonNull RoundedImageView avatarView) {
        super(bindingComponent, root, imageView, avatarView);
    }

    @Override
    public final void b() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }


}
