/*
 * A Glide request listener for the chat entry icon. When the image is ready, it posts a scale-in
 * of the entry view that uses a ChatEntryAnimatorListener with code 0, so the breathing light
 * starts once the scale-in ends. A failed load does nothing. Both methods return false, which lets
 * Glide go on with its normal handling of the target.
 */
package app.chat.ui;

import android.view.View;

import com.obnotro.livchat.module.activities.view.ChatEntryView;

import com.bumptech.glide.load.engine.GlideException;

public final class EntryIconLoadListener implements com.bumptech.glide.request.RequestListener {
    public final ChatEntryPresenter entry;
    public final ChatEntryView iconView;
    public final View anchor;

    public EntryIconLoadListener(ChatEntryPresenter entry, ChatEntryView iconView, View anchor) {
        this.entry = entry;
        this.iconView = iconView;
        this.anchor = anchor;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        ChatEntryPresenter entry = this.entry;
        View anchor = this.anchor;
        View iconView = this.iconView;
        // Posting runs the scale-in after this callback returns, which is after Glide has placed
        // the image into the view.
        iconView.post(() -> EntryIconListener.scaleIn(this.iconView, new ChatEntryAnimatorListener(this.iconView, 0)));
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        return false;
    }
}
