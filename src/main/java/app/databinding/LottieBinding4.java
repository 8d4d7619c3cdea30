/*
 * Concrete binding for a layout with two LottieAnimationView instances, named lottieOnce and
 * lottieLoop, passed through to LottieBinding3. The constructor takes the views directly and does
 * not call invalidateAll. mDirtyFlags therefore starts at 0, and hasPendingBindings stays false
 * until invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;

/**
 * Has no bindable variables: setVariable accepts every id, executeBindings only clears the dirty flags, and invalidateAll sets the
 * single flag bit 1.
 */
public final class LottieBinding4 extends LottieBinding3 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Three ids take slots 1 to 3; slot 0 is left for the root.
        VIEW_IDS.put(R.id.guide, 1);
        VIEW_IDS.put(R.id.lottie_once, 2);
        VIEW_IDS.put(R.id.lottie_loop, 3);
    }

    public LottieBinding4(DataBindingComponent bindingComponent, View root,
                          LottieAnimationView lottieOnce,
                          LottieAnimationView lottieLoop) {
        super(bindingComponent, root, lottieOnce, lottieLoop);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending. With only bit 1 in use, this tells whether
            // invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldIndex, Object localFieldId, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
}
