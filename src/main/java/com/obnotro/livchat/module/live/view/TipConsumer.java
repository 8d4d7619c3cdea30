/*
 * Rx consumer that hides the translation tip on the VideoChatInputView stored as the animator
 * listener's target. Both mode branches do the same thing, so the emitted value and the mode have
 * no effect. The cast requires the holder's target to be that view.
 */
package com.obnotro.livchat.module.live.view;

import app.animation.listeners.TaggedAnimatorListener;

public final class TipConsumer implements io.reactivex.functions.Consumer {
    public final int mode;
    public final TaggedAnimatorListener holder;

    public TipConsumer(TaggedAnimatorListener taggedAnimatorListener, int mode) {
        this.mode = mode;
        this.holder = taggedAnimatorListener;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                ((VideoChatInputView) this.holder.target).hideTranslationTip();
                return;
            default:
                ((VideoChatInputView) this.holder.target).hideTranslationTip();
                return;
        }
    }
}
