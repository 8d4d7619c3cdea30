package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;
import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;

public final class MatchBinding extends AbstractDoubleLottieBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor's invalidateAll() replaces this with 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.guide_top, 1);
        sViewsWithIds.put(R.id.guide_center, 2);
        sViewsWithIds.put(R.id.match_ic, 3);
        sViewsWithIds.put(R.id.match_con, 4);
        sViewsWithIds.put(R.id.ava_parent, 5);
        sViewsWithIds.put(R.id.fl_my_avatar, 6);
        sViewsWithIds.put(R.id.iv_my_avatar, 7);
        sViewsWithIds.put(R.id.fl_anchor_avatar, 8);
        sViewsWithIds.put(R.id.iv_anchor_avatar, 9);
        sViewsWithIds.put(R.id.lottie_heart, 10);
        sViewsWithIds.put(R.id.lottie_bloom, 11);
    }

    public MatchBinding(View root) {
        // Twelve slots: index 0 plus the 11 values in sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, sViewsWithIds));
    }

    // Receives the views mapped from the root layout.
    private MatchBinding(View root, Object[] bindings) {
        // Slots are passed out of id order (8, 6, 9, 7, 11, 10, 4, 3); changing the map means
        // rechecking these indices.
        super(null, root, (FrameLayout) bindings[8], (FrameLayout) bindings[6],
                (RoundedImageView) bindings[9], (RoundedImageView) bindings[7],
                (LottieAnimationView) bindings[11], (LottieAnimationView) bindings[10],
                (TextView) bindings[4], (ImageView) bindings[3]);
        // These casts still throw if the layout puts another view type in slots 5, 2 or 1.
        ConstraintLayout avatarParent = (ConstraintLayout) bindings[5];
        Guideline guideCenter = (Guideline) bindings[2];
        Guideline guideTop = (Guideline) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Runs before invalidateAll(), which marks bit 0 and calls requestRebind().
        setRootTag(root);
        invalidateAll();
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
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No observable fields are tracked.
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
            return false;
    }

    // Reports every variable as handled.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // Nothing is bound; only clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
