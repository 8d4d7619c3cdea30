package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.a_2;
import androidx.databinding.d_2;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;

/**
 * Has no bindable variables: a0 accepts every id, b only clears the dirty flags, and O sets the
 * single flag bit 1.
 */
public final class LottieBinding4 extends LottieBinding3 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags;

    static {
        VIEW_IDS.put(R.IdRes.guide, 1);
        VIEW_IDS.put(R.IdRes.lottie_once, 2);
        VIEW_IDS.put(R.IdRes.lottie_loop, 3);
    }

    public LottieBinding4(d_2 bindingComponent, View root,
                          LottieAnimationView lottieOnce,
                          LottieAnimationView lottieLoop) {
        // lottieOnce and lottieLoop share a type, so argument order alone decides which view is
        // which.
        super(bindingComponent, root, lottieOnce, lottieLoop);
    }

    @Override
    public boolean F() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void O() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        X();
    }

    @Override
    public boolean W(a_2 localFieldId, int fieldId) {
        return false;
    }

    @Override
    public boolean a0(int variableId, Object variable) {
        return true;
    }

    @Override
    public void b() {
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }
}
