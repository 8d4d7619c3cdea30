package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.message2.VoiceMessage;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.adapter.SendStateView;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;

/**
 * Binds a VoiceMessage to the gift image. The send_state and gift_view ids map to binding slots 2
 * and 3.
 */
public final class ChatGiftItemBinding extends AbstractMessageSendStateBinding {

    public static final SparseIntArray indexByViewId;
    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.send_state, 2);
        indexByViewId.put(R.id.gift_view, 3);
    }

    public ChatGiftItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout frameLayout,
            ConstraintLayout constraintLayout, ImageView imageView, SendStateView sendStateView) {
        super(bindingComponent, root, frameLayout, constraintLayout, imageView, sendStateView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any pending bits are dropped. 0x4 is inside the 0x5
            // mask in executeBindings(), so the next executeBindings() reloads the image even if no message was ever set.
            mDirtyFlags = 0x4L;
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 38 is the message. Ids not handled here return false.
        if (38 == variableId) {
            setMessage((VoiceMessage) variable);
        }
        else if (24 == variableId) {
            // The emoji value is accepted but not bound to any view.
            String emoji = (String) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setMessage(VoiceMessage message) {
        this.message = message;
        synchronized(this) {
            // Bit 0x1 marks the message as changed. executeBindings() tests it together with the reset bit 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a bit set after this point stays set
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceMessage message = this.message;
        String messageUrl = null;

        // With a null message the url stays null, and the image load below still runs with null.
        if (message != null) {
            messageUrl = message.propIconUrl;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindingAdapter.loadGiftCircleImage(this.avatar, messageUrl);
        }
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): message
        flag 2 (0x4L): null
    flag mapping end*/
}
