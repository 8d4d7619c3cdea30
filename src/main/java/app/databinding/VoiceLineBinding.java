package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.recorder.VoiceLineView;

/**
 * Binding with no variables: a0 returns true for any id and stores nothing, W never reports a
 * change, and b only clears the flags.
 */
public final class VoiceLineBinding extends VoiceRecordBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags;

    static {
        viewIdMap.put(R.id.wave, 1);
        viewIdMap.put(R.id.progress, 2);
    }

    @Override
    public final void O() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        X();
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean a0(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean W(androidx.databinding.a_2 variable, int variableId) {
        return false;
    }

    public VoiceLineBinding(androidx.databinding.d_2 bindingComponent, View root, ProgressBar progress,
            ConstraintLayout rootLayout, VoiceLineView wave) {
        super(bindingComponent, root, progress, rootLayout, wave);
    }

    @Override
    public final void b() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
