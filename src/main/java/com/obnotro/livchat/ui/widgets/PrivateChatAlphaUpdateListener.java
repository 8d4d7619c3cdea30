/*
 * Writes each ValueAnimator frame into one of two alpha fields of a PrivateChatView and asks for a
 * redraw. Mode 0 drives layerAlpha and any other mode drives textAlpha.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.ValueAnimator;

/**
 * 私信view属性动画{@link ValueAnimator.AnimatorUpdateListener}
 */
public class PrivateChatAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PrivateChatView view;
    
    private final int mode;

    public PrivateChatAlphaUpdateListener(PrivateChatView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, because the value is unboxed to int.
        int value = (int) animation.getAnimatedValue();
        switch (mode) {
            case 0: {
                view.layerAlpha = value;
            }
            break;
            default: {
                view.textAlpha = value;
            }
            break;
        }
        // postInvalidate can be called from any thread.
        view.postInvalidate();
    }
}
