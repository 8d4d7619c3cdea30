/*
 * Glide listener for the entry image loads started by EntryLoadCallback, with kind 0 for the
 * regular icon and any other kind for the first-show layout. A failed load resets the controller's
 * cancelled flag in both kinds. A finished load posts a follow-up to the image view: a status
 * update for the icon, or the scale-in for the first-show icon.
 */
package app.chat.ui;

import android.graphics.drawable.Drawable;

import androidx.databinding.ViewDataBinding;

import app.databinding.ActionButtonsBinding;
import app.databinding.ChatEntryBinding;

import com.bumptech.glide.load.engine.GlideException;

import tasks.StatusUpdateRunnable;

import ui.activity.LoadCallback;

public final class EntryIconListener implements com.bumptech.glide.request.RequestListener {

    /**
     * Cast to EntryLoadCallback when a load fails, so it must be one for that path to work.
     */
    public final LoadCallback loadCallback;
    public final ViewDataBinding binding;
    public final int kind;

    public EntryIconListener(LoadCallback loadCallback, ViewDataBinding binding, int kind) {
        this.kind = kind;
        this.loadCallback = loadCallback;
        this.binding = binding;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        switch (kind) {
            case 0:
                ((EntryLoadCallback) loadCallback).controller.cancelled = false;
                break;
            default:
                ((EntryLoadCallback) loadCallback).controller.cancelled = false;
                break;
        }
        // Returning false lets Glide go on to its normal failure handling on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        switch (kind) {
            case 0:
                Drawable drawable = (Drawable) obj;
                final ChatEntryBinding layoutBinding = (ChatEntryBinding) this.binding;
                // Posting runs the update later on the UI thread, outside this Glide callback.
                layoutBinding.entryView.post(
                        new StatusUpdateRunnable(8, this, layoutBinding));
                break;
            default:
                Drawable drawable2 = (Drawable) obj;
                final ActionButtonsBinding layoutBinding2 = (ActionButtonsBinding) this.binding;
                layoutBinding2.icon.post(() -> scaleIn(layoutBinding2.icon, new FadeEndListener(0)));
                break;
        }
        // Returning false lets Glide set the drawable on the target itself.
        return false;
    }

    /**
     * The entry's entrance once its image is there: it scales from 10% up to 120% and settles at
     * 100% over 500 ms, as the first-show entry does when it appears (EntryController.onHide);
     * listener takes the end.
     */
    public static void scaleIn(android.view.View view, android.animation.Animator.AnimatorListener listener) {
        android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
        animatorSet.playTogether(android.animation.ObjectAnimator.ofFloat(view, android.view.View.SCALE_X, 0.1f, 1.2f, 1.0f),
                android.animation.ObjectAnimator.ofFloat(view, android.view.View.SCALE_Y, 0.1f, 1.2f, 1.0f));
        animatorSet.setInterpolator(new android.view.animation.DecelerateInterpolator());
        animatorSet.addListener(listener);
        animatorSet.setDuration(500L).start();
    }
}
