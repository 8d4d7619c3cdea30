/*
 * Shows a User in a list item: its avatar goes into the avatar view and its name into
 * subtitleView. setVariable routes id 60 to setUser, which stores the user, raises bit 0x1,
 * notifies property 60 and requests a rebind. invalidateAll raises 0x2 instead. executeBindings
 * takes and clears the flags under the lock, reads the user and, if either bit was set, loads the
 * avatar URL and sets the name text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.weldania.core.dao.User;

import com.obnotro.livchat.R;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class UserInfoBinding extends AbstractUserItemBinding {

    /**
     * Only R.id.tv_manage is mapped, to slot 3.
     */
    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.tv_manage, 3);
    }

    public UserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout btnNo,
            RoundedImageView avatar, TextView name, TextView subtitle) {
        super(bindingComponent, root, btnNo, avatar, name, subtitle);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is the reset bit inside executeBindings()'s 0x3 mask, so avatar and text are reapplied even
            // with no user set.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only id 60 is accepted, and its value must be a User or null, or the cast throws
     * ClassCastException. Any other id returns false with no change.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setUser(User user) {
        this.user = user;
        synchronized(this) {
            // ORing preserves a pending 0x2 from invalidateAll; for example, 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String textUserGetName = null;
        String imageUrl = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under one lock means a setUser after this point raises
            // 0x1 again and schedules another pass.
            mDirtyFlags = 0;
        }
        User user = this.user;

        // With a null user, imageUrl and the name both stay null, and those nulls are still passed
        // on below.
        if (user != null) {
            imageUrl = user.getAvatarURL();
            textUserGetName = user.getName();
        }
        // Either bit passes the mask: after setUser only, 0x1 & 0x3 = 0x1; after invalidateAll
        // only, 0x2 & 0x3 = 0x2. Both views are always updated together.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadCircleImage(this.avatar, imageUrl);
            // The user's name is written into subtitleView, not into a view named for the name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, textUserGetName);
        }
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
