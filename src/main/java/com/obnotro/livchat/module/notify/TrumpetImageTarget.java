/*
 * Glide target that shows the next banner item once its icon bitmap arrives. It fills the icon and
 * both labels, keeps the view hidden, and 10 ms later starts the outer animation through
 * TrumpetAnimTask mode 0.
 */
package com.obnotro.livchat.module.notify;

import android.view.View;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import entity.TrumpetItem;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class TrumpetImageTarget extends CustomTarget {
    public final TrumpetQueueView queueView;
    public final TrumpetItem item;

    public TrumpetImageTarget(TrumpetQueueView trumpetQueueView, TrumpetItem trumpetItem) {
        this.queueView = trumpetQueueView;
        this.item = trumpetItem;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        TrumpetQueueView trumpetQueueView = this.queueView;
        ImageView imageView = trumpetQueueView.binding.icon;
        // Without an icon view the item is dropped and the queue moves on, so the banner keeps
        // advancing.
        if (imageView == null) {
            QueueHandler queueHandler = trumpetQueueView.queueHandler;
            queueHandler.queue.poll();
            queueHandler.sendEmptyMessage(0);
            return;
        }
        imageView.setImageBitmap(bitmap);
        // INVISIBLE keeps the view laid out while hidden; the first frame of the outer animation
        // makes it visible.
        trumpetQueueView.setVisibility(View.INVISIBLE);
        // Cleared so the new item pauses once at its own pause point.
        trumpetQueueView.hasPaused = false;
        TextView textView = trumpetQueueView.binding.leftLabel;
        TrumpetItem trumpetItem = this.item;
        textView.setText(trumpetItem.title);
        trumpetQueueView.binding.rightLabel.setText(trumpetItem.content);
        trumpetQueueView.postDelayed(new TrumpetAnimTask(this, 0), 10L);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
