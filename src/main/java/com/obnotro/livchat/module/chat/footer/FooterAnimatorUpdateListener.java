/*
 * Forwards each frame of a ValueAnimator to the footer. Kind 0 goes to onDefaultAnimatorUpdate,
 * and any other kind goes to onInputAnimatorUpdate, so one listener class serves both animators
 * while the footer keeps the per-frame logic.
 */
package com.obnotro.livchat.module.chat.footer;

import android.animation.ValueAnimator;

public final class FooterAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    private final MessageChatFooter footer;
    private final int kind;
    public FooterAnimatorUpdateListener(MessageChatFooter f, int k){
        footer = f;
        kind = k;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch(kind){
            case 0:{
                footer.onDefaultAnimatorUpdate(animation);
                break;
            }
            case 1:
            default: {
                footer.onInputAnimatorUpdate(animation);
            }
        }
    }
}
