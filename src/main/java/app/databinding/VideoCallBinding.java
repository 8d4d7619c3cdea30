/*
 * Concrete binding for a video call message item with a content container, a video row, and send
 * and tips texts, all passed on to AbstractMessageActionBinding. setVariable returns true for id
 * 38 and false for any other id. For id 38, the cast to ProfileCardMessage throws
 * ClassCastException on a value of another type, while null passes. The dirty flags only track
 * pending work: invalidateAll() sets bit 1 and requests a rebind, executeBindings() resets them,
 * and hasPendingBindings() reports whether any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.obnotro.livchat.R;

import app.chat.message2.ProfileCardMessage;

public final class VideoCallBinding extends AbstractMessageActionBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only bit 1 is ever set in this class; setVariable leaves the flags untouched, so a model
     * change alone schedules no rebind.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.video_call_content, 2);
        sViewsWithIds.put(R.id.video, 3);
        sViewsWithIds.put(R.id.send_text, 4);
        sViewsWithIds.put(R.id.tips, 5);
    }

    // Whether a rebind is pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // No observable fields are tracked.
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    // Variable 38 is the model; it is type-checked but not stored.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            ProfileCardMessage model = (ProfileCardMessage) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Nothing is bound; only clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The parameter order differs from the id table: content, call content, send text, tips, then
     * video last.
     */
    public VideoCallBinding(DataBindingComponent bindingComponent, View root,
                            ConstraintLayout binLlContent, LinearLayout binVideoCallContent, TextView binSendText, TextView binTips, LinearLayout binVideo) {
        super(bindingComponent, root, binLlContent, binVideoCallContent, binSendText, binTips, binVideo);
    }
}
