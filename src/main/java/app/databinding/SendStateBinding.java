/*
 * Loads an image into imageView from the stickerUrl of a ShareMessage. setVariable with id 38
 * stores the message as viewModel, raises bit 1 and requests a rebind, and invalidateAll sets bit
 * 2. executeBindings reads the URL and calls ImageBindingAdapter.loadCategoryIcon whenever either
 * bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.adapter.SendStateView;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;
import app.chat.message2.ShareMessage;

public final class SendStateBinding extends SendStateBinding3 {

    public static final SparseIntArray sparseIds;
    /**
     * Starts at 0, so nothing is pending until setVariable or invalidateAll raises a bit.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIds = sparseIntArray;
        sparseIntArray.put(R.id.send_state, 2);
    }

    public SendStateBinding(DataBindingComponent bindingComponent, View view,
            FrameLayout frameLayout, SendStateView sendStateView, ImageView imageView) {
        super(bindingComponent, view, frameLayout, sendStateView, imageView);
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
            // Bit value 2 marks a full refresh. executeBindings() tests mask 3, so this and the viewModel bit
            // (1) both reload the icon.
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
        // Other ids return false; a value for id 38 must be a ShareMessage or null, or the cast
        // throws.
        if (38 != variableId) {
            return false;
        }
        // Stored before the flag is raised, so a pass that sees bit 1 also reads this message.
        viewModel = (ShareMessage) variable;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        String stickerUrl;
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so changes made while executeBindings() runs wait for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ShareMessage messageViewModel = this.viewModel;
        // Example: flags 2 with no message set give a null URL; flags 1 with a message give that
        // message's stickerUrl.
        if ((3 & dirtyFlags) == 0 || messageViewModel == null) {
            stickerUrl = null;
        } else {
            stickerUrl = messageViewModel.stickerUrl;
        }
        if ((dirtyFlags & 3) != 0) {
            // Runs even when the URL is null, so a missing message or URL still reaches
            // loadCategoryIcon.
            ImageBindingAdapter.loadCategoryIcon(this.imageView, stickerUrl);
        }
    }
}
