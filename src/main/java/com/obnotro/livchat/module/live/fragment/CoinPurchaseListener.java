/*
 * Connects a video chat fragment to coin purchase dialog events. Selecting retries the connection.
 * The dialog action hides the chat list and end frame and then starts the launch listener.
 * Dismissal shows the chat list again unless a queued prompt takes over.
 */
package com.obnotro.livchat.module.live.fragment;

import app.analytics2.TaggedCallback;
import app.dialog.DialogCallback;
import app.lifecycle2.LaunchListener;
import com.obnotro.livchat.module.billing.ui.coin.OnSelectedChangeListener;
import com.obnotro.livchat.utility.ViewAnimations;

public final class CoinPurchaseListener implements DialogCallback, OnSelectedChangeListener {
   public final VideoChatFragment fragment;

   public CoinPurchaseListener(VideoChatFragment fragment) {
      this.fragment = fragment;
   }

    @Override
    public void onSelectedChanged(boolean selected) {
        if (selected) {
            // Only a true selection retries. Deselecting does nothing.
            this.fragment.retryConnect();
        }
    }

    @Override
    public void onAction(LaunchListener launchListener) {
        VideoCallFragment owner = this.fragment;
        ViewAnimations.animateHide(owner.binding.chatList, false);
        ViewAnimations.animateHide(owner.binding.frameEnd, true);
        // The callback is attached before start() is called.
        launchListener.setListener(new TaggedCallback(this, 16));
        launchListener.start();
    }

    @Override
    public void onDismissed() {
        VideoChatFragment owner = this.fragment;
        // When pollNextPrompt returns true, another prompt has taken the screen and the chat list
        // stays hidden.
        if (!VideoCallFragment.pollNextPrompt(owner)) {
            ViewAnimations.animateHide(owner.binding.chatList, true);
        }
    }
}
