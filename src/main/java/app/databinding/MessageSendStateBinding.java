/*
 * Binds a sent-message layout to one message variable, id 37. setVariable() stores the message and
 * sets bit 0x1, and invalidateAll() sets bit 0x2. executeBindings() takes and clears the flags
 * under the lock, reads textContent from the current message and hands it to
 * ImageBindingAdapter.sendPicture() with the image view. A null message passes null to the
 * adapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.chat.message.ExtendedMessage;
import app.chat.message2.TipMessage;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.adapter.SendStateView;
import com.obnotro.livchat.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.obnotro.livchat.ui.widgets.MultiLayerImageView;

public final class MessageSendStateBinding extends MessageStateBinding {

    /**
     * Slot 1 has no entry here; the image view in that slot has its tag cleared in the constructor
     * instead.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.send_state, 2);
        VIEW_IDS.put(R.id.pic_frame, 3);
        VIEW_IDS.put(R.id.iv_play, 4);
    }

    /**
     * Starts with all bits set; the invalidateAll() call in the constructor replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;

    public MessageSendStateBinding(View root) {
        // Five slots cover indexes 0 and 1 plus the three mapped ids.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, null, VIEW_IDS));
    }

    // bindings[i] holds the view tagged with index i in the layout
    private MessageSendStateBinding(View root, Object[] bindings) {
        super(null, root, (SendStateView) bindings[2], (MultiLayerImageView) bindings[1]);
        ImageView playView = (ImageView) bindings[4];
        FrameLayout picFrame = (FrameLayout) bindings[3];
        ((FrameLayout) bindings[0]).setTag(null);
        this.imageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (37 == variableId) {
            // A value that isn't a TipMessage fails the cast with ClassCastException before any
            // flag is set.
            this.message = (TipMessage) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the rest of the run uses one message even if setVariable()
        // replaces it meanwhile.
        ExtendedMessage Message = message;
        java.lang.String messageTextContent = null;

        if ((dirtyFlags & 0x3l) != 0) {

                if (Message != null) {
                    // read message.textContent
                    messageTextContent = Message.textContent;
                }
        }
        // Runs for bit 0x1 (new message) or 0x2 (from invalidateAll()).
        if ((dirtyFlags & 0x3l) != 0) {

            // Example: invalidateAll() then setVariable() leaves 0x3, while setVariable() then
            // invalidateAll() leaves 0x2, because invalidateAll() overwrites the flags. Either way
            // the mask 0x3 gives a non-zero result, and the adapter runs once with the latest
            // message's text.
            ImageBindingAdapter.sendPicture(this.imageView, messageTextContent);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
