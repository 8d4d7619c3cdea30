/*
 * Binding for a video show page: a player, a placeholder image, a loading layout with progress bar
 * and animation, name, age and site texts, a call icon and an empty-state group. Its one flag is
 * set to 1 by invalidateAll and cleared by executeBindings, each under the instance lock, and
 * hasPendingBindings reads it the same way.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.show.player.ShowVideoWrapPlayer;

/**
 * Binding with no variables: setVariable returns true for any id and stores nothing, onFieldChange never reports a
 * change, and executeBindings only clears the flags.
 */
public final class ShowVideoBinding2 extends ShowVideoBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Sixteen ids map to slots 1 through 16, with content first and the empty group last.
        viewIdMap.put(R.id.content, 1);
        viewIdMap.put(R.id.place_holder, 2);
        viewIdMap.put(R.id.exo_video, 3);
        viewIdMap.put(R.id.image, 4);
        viewIdMap.put(R.id.loading, 5);
        viewIdMap.put(R.id.iv_loading, 6);
        viewIdMap.put(R.id.tv_loading, 7);
        viewIdMap.put(R.id.space, 8);
        viewIdMap.put(R.id.iv_who_bg, 9);
        viewIdMap.put(R.id.iv_who, 10);
        viewIdMap.put(R.id.tv_site, 11);
        viewIdMap.put(R.id.tv_name, 12);
        viewIdMap.put(R.id.tv_age, 13);
        viewIdMap.put(R.id.iv_call, 14);
        viewIdMap.put(R.id.sfl, 15);
        viewIdMap.put(R.id.group_empty, 16);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Scheduling is left to the base class; calling it after the lock is released keeps the
        // monitor free while it runs.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is stored, yet true is returned for each id, so callers cannot tell a known
        // id from an unknown one here.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    public ShowVideoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout content,
            ShowVideoWrapPlayer playerView, Group groupEmpty, ImageView image, ImageView callView,
            ProgressBar loadingBar, ConstraintLayout loadingLayout, LottieAnimationView lottieView,
            TextView tvAge, TextView tvLoading, TextView tvName, TextView tvSite) {
        // Twelve views go to the superclass in its own parameter order, which is not the slot
        // order above.
        super(bindingComponent, root, content, playerView, groupEmpty, image, callView, loadingBar, loadingLayout,
                lottieView, tvAge, tvLoading, tvName, tvSite);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
