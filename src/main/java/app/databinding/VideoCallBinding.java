package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.obnotro.livchat.R;

import app.chat.message2.ProfileCardMessage;

public final class VideoCallBinding extends AbstractMessageActionBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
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
    public final boolean F() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public final void O() {
        synchronized(this) {
                // Bit 1 (0x2) alone; bit 0 is never set here because the model is not kept.
                mDirtyFlags = 0x2L;
        }
        X();
    }

    // No observable fields are tracked.
    @Override
    public final boolean W(a_2 observable, int fieldId) {
        return false;
    }

    // Variable 38 is the model; it is type-checked but not stored.
    @Override
    public final boolean a0(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            // A value of another type makes this cast throw ClassCastException; null passes.
            ProfileCardMessage model = (ProfileCardMessage) variable;
        }
        else {
            // Any other id returns false, so the caller sees it was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    // Nothing is bound; only clears the dirty flags.
    @Override
    public final void b() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public VideoCallBinding(d_2 bindingComponent, View root,
                            ConstraintLayout binLlContent, LinearLayout binVideoCallContent, TextView binSendText, TextView binTips, LinearLayout binVideo) {
        super(bindingComponent, root, binLlContent, binVideoCallContent, binSendText, binTips, binVideo);
    }
}
