/*
 * Shows a ShareMessage's sticker URL in an icon view. setVariable with id 38 stores the message
 * and sets bit 0x1, invalidateAll sets bit 0x2, and both request a rebind. executeBindings then
 * takes and clears the flags under the lock, and if either bit is set it passes the URL to the
 * image binding adapter, or null when no message is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chat.message2.ShareMessage;

import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;

public final class CategoryIconBinding extends ViewDataBinding  {

    public final FrameLayout mboundView0;
    public final ImageView iconView;
    /**
     * Read by executeBindings; setting it through setVariable with id 38 also raises the dirty bit
     * and schedules the rebind.
     */
    public ShareMessage category;

    public CategoryIconBinding(DataBindingComponent bindingComponent, View root, FrameLayout mboundView0, ImageView iconView) {
        super(bindingComponent, root, 0);
        this.mboundView0 = mboundView0;
        this.iconView = iconView;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a set that arrives during a
            // pass raises a new flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ShareMessage category = this.category;
        String categoryIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {
            categoryIcon = (category != null) ? (category.stickerUrl) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null URL is passed on as well, and the adapter decides how to handle it.
            ImageBindingAdapter.loadCategoryIcon(this.iconView, categoryIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing, so a pending 0x1 is replaced; executeBindings treats
            // both bits the same, so no work is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            this.category = (ShareMessage) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(38);
            super.requestRebind();
        }
        else {
            // Any id other than 38 is refused, which tells the caller this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags;
}
