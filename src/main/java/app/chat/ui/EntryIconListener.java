package app.chat.ui;

import android.graphics.drawable.Drawable;

import androidx.databinding.ViewDataBinding;

import app.databinding.ActionButtonsBinding;
import app.databinding.ChatEntryBinding;

import com.bumptech.glide.load.engine.GlideException;

import tasks.StatusUpdateRunnable;

import ui.activity.LoadCallback;

/**
 * Image-load listener for both entry layouts. kind 0 expects a ChatEntryBinding and any other kind
 * an ActionButtonsBinding, so the binding passed in must match the kind or the casts fail.
 */
public final class EntryIconListener implements com.bumptech.glide.request.RequestListener {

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
        // Both kinds clear the cancelled flag that openEntry sets. loadCallback must be an
        // EntryLoadCallback or the cast throws.
        switch (kind) {
            case 0:
                ((EntryLoadCallback) loadCallback).controller.cancelled = false;
                break;
            default:
                ((EntryLoadCallback) loadCallback).controller.cancelled = false;
                break;
        }
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        switch (kind) {
            case 0:
                Drawable drawable = (Drawable) obj;
                final ChatEntryBinding layoutBinding = (ChatEntryBinding) this.binding;
                // Posted so the update runs later on the view's UI queue rather than inside the
                // load callback.
                layoutBinding.entryView.post(
                        new StatusUpdateRunnable(8, this, layoutBinding));
                break;
            default:
                Drawable drawable2 = (Drawable) obj;
                final ActionButtonsBinding layoutBinding2 = (ActionButtonsBinding) this.binding;
                layoutBinding2.icon.post(new androidx.activity.n_2(layoutBinding2, 10));
                break;
        }
        return false;
    }
}
