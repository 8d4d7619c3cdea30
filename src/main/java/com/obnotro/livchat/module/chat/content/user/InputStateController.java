/*
 * Keeps the chat screen's footer, panels and keyboard in step for a MessageUserFragment, serving
 * as its input, sticker and keyboard listener. pendingAction records a step still to finish after
 * a gift send, and finishGiftSend runs it once and then clears it.
 */
package com.obnotro.livchat.module.chat.content.user;

import android.view.View;

import app.chat.audio.InputListener;
import app.chat.audio.KeyboardListener;
import com.obnotro.livchat.module.chat.footer.sticker.StickerListener;

import com.obnotro.livchat.module.billing.util.DismissListenerHub;
import com.obnotro.livchat.utility.UIHelper;

public final class InputStateController implements InputListener, StickerListener, KeyboardListener {
    public final MessageUserFragment fragment;
    /**
     * 0 means nothing is pending; 3 also hides the sticker panel and refreshes messages when the
     * send finishes.
     */
    public int pendingAction;

    public InputStateController(MessageUserFragment fragment) {
        this.fragment = fragment;
        this.pendingAction = 0;
    }

    public void finishGiftSend() {
        int action = pendingAction;
        if (action != 0) {
            MessageUserFragment fragment = this.fragment;
            if (action == 3) {
                hideStickerPanel();
                fragment.refreshMessages();
            }
            // Cleared before the follow-up work, so a repeated call does nothing until a new
            // action is set.
            pendingAction = 0;
            if (fragment.binding != null) {
                fragment.binding.footer.showGiftAnim();
            }
            // Posted after 200 ms even when the binding is gone and the gift animation was
            // skipped.
            fragment.handler.postDelayed(new ChatDeferredAction(fragment, 0), 200L);
            fragment.hideBottomPanel();
            DismissListenerHub.getInstance().notifyDismiss("MessageChatView");
        }
    }

    @Override
    public void focusInput() {
        MessageUserFragment fragment = this.fragment;
        if (fragment.binding == null) {
            return;
        }
        // Focus is taken and the bottom panel hidden before the keyboard opens, with input state
        // set to 1 in between.
        fragment.binding.footer.requestViewFocus();
        fragment.hideBottomPanel();
        fragment.setInputState(1);
        UIHelper.showSystemKeyBoard(fragment.getContext(), fragment.binding.footer.getFocusView());
    }

    public void hideStickerPanel() {
        MessageUserFragment fragment = this.fragment;
        if (fragment.binding == null) {
            return;
        }
        if (fragment.binding.emojisView.getVisibility() == View.VISIBLE) {
            fragment.binding.emojisView.setVisibility(View.GONE);
        }
        fragment.binding.footer.onStickerActionToSticker();
    }
}
