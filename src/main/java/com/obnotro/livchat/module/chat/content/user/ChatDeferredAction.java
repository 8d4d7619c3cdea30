package com.obnotro.livchat.module.chat.content.user;


/**
 * Work the chat screen posts to run after the current layout pass. Kind 0 (a gift was sent and the
 * bottom panel closed) and kind 1 (the sticker panel opened) bring the newest message back into
 * view; kind 2 (the account changed) updates the free-message banner.
 */
public final class ChatDeferredAction implements Runnable {
    public final MessageUserFragment fragment;
    public final int kind;

    public ChatDeferredAction(MessageUserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.binding == null) {
            return;
        }
        if (kind == 2) {
            fragment.updateFreeMessageBanner();
        } else if (fragment.adapter != null) {
            fragment.binding.messageList.scrollToPosition(fragment.adapter.items.size() - 1);
        }
    }
}
