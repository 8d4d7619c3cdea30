/*
 * Binding for a voice recording line with a wave view and a progress bar. Its one flag,
 * mDirtyFlags, is raised to 1 by invalidateAll and cleared by executeBindings, always inside a
 * block synchronized on the instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.recorder.VoiceLineView;

/**
 * Binding with no variables: setVariable returns true for any id and stores nothing, onFieldChange never reports a
 * change, and executeBindings only clears the flags.
 */
public final class VoiceLineBinding extends VoiceRecordBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags;

    static {
        viewIdMap.put(R.id.wave, 1);
        viewIdMap.put(R.id.progress, 2);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Rebinding is requested after the flag is 1, so the scheduled pass sees pending work.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is released before the final return false, which is reached only when the
            // flag read was zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    public VoiceLineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ProgressBar progress,
            ConstraintLayout rootLayout, VoiceLineView wave) {
        super(bindingComponent, root, progress, rootLayout, wave);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
