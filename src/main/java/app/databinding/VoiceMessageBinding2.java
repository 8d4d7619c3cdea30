/*
 * Shows a voice message's length as text. setVariable accepts id 38 for a CountdownMessage; it
 * stores the message, sets dirty bit 0x2 and schedules a rebind, while invalidateAll sets bit 0x4.
 * executeBindings takes and clears the flags, formats the audio length with
 * DateUtils.formatVoiceDuration and writes the result to durationText. VoiceMessageBinding stores
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chat.message2.CountdownMessage;

import com.obnotro.livchat.R;
import com.obnotro.livchat.module.chat.content.adapter.SendStateView;
import com.obnotro.livchat.ui.widgets.recorder.ProgressLinearLayout;
import com.obnotro.livchat.ui.widgets.recorder.VoiceLineReplayView;
import com.obnotro.livchat.utility.DateUtils;

public final class VoiceMessageBinding2 extends VoiceMessageBinding {

    /**
     * Slots for mapBindings start at 2: send_state is 2, message_content is 3 and player is 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.send_state, 2);
        sViewsWithIds.put(R.id.message_content, 3);
        sViewsWithIds.put(R.id.player, 4);
    }

    public VoiceMessageBinding2(DataBindingComponent bindingComponent, View root, FrameLayout contentLayout,
            ProgressLinearLayout progressLayout, VoiceLineReplayView replayView, SendStateView sendStateView,
            TextView durationTextView) {
        super(bindingComponent, root, contentLayout, progressLayout, replayView, sendStateView, durationTextView);
    }

    /**
     * Bit 0x4 marks a full rebind and bit 0x2 marks a new view model, so executeBindings() tests both with 0x6.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 24 still returns true, and its cast throws ClassCastException for a value that is not
        // a String.
        if (24 == variableId) {
            // the time value is accepted but not bound in this layout
            String time = (String) variable;
        }
        else if (38 == variableId) {
            // Id 38 follows the setter pattern: store the message, set 0x2 under the lock, notify
            // observers of 38, then request the rebind.
            this.viewModel = (CountdownMessage) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(38);
            requestRebind();
        }
        else {
            // Unknown ids report false and change nothing.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change flagged afterwards
            // starts a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String viewModelIsOpenDurationInterventionChineseJavaLangStringViewModelODurationJavaLangObjectNull0StringViewModelODuration;
        CountdownMessage viewModel = this.viewModel;
        if ((dirtyFlags & 0x6L) != 0) {
                // A null view model is formatted as length 0L, so the text is reset rather than
                // left over from an earlier message.
                viewModelIsOpenDurationInterventionChineseJavaLangStringViewModelODurationJavaLangObjectNull0StringViewModelODuration = DateUtils.formatVoiceDuration((viewModel!=null)?(viewModel.audioLength):(0L));
        }
        else {
            // This value is never written to the view, because the matching test below fails as
            // well.
            viewModelIsOpenDurationInterventionChineseJavaLangStringViewModelODurationJavaLangObjectNull0StringViewModelODuration = null;
        }
        // The text is written only when bit 0x2 or 0x4 was pending. For example, flags 0x4 after
        // invalidateAll() give 0x4 & 0x6 = 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, viewModelIsOpenDurationInterventionChineseJavaLangStringViewModelODurationJavaLangObjectNull0StringViewModelODuration);
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
