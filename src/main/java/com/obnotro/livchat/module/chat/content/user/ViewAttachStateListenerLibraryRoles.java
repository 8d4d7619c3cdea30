package com.obnotro.livchat.module.chat.content.user;

import android.view.View;
import android.widget.ImageView;

import ui.animation.ImageAnimator;
import image.loader.ImageLoadTask;

/**
 * Left out of the build (README): ViewAttachStateListener's kind 1, which stops an SVGA animation
 * (SVGAPlayer, ui/animation/ImageAnimator.kt, left out) when its view leaves the window. Only
 * ImageLoadTask's SVGAPlayer role (image/loader/ImageLoadTaskLibraryRoles, left out) builds it.
 * Moved here verbatim (the constructor keeps its old name; this file is not compiled).
 */
final class ViewAttachStateListenerLibraryRoles implements View.OnAttachStateChangeListener {
    public final Object target;
    public final Object owner;
    public final int kind;

    public ViewAttachStateListener(ImageLoadTask owner, ImageView target) {
        this.kind = 1;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        switch (kind) {
            default:
                detachImage(view);
                break;
        }
    }

    /**
     * The owner's source must be an ImageAnimator. Its animation stops when the view leaves the
     * window.
     */
    private void detachImage(View view) {
        ImageView imageView = (ImageView) this.target;
        imageView.removeOnAttachStateChangeListener(this);
        ((ImageAnimator) ((ImageLoadTask) this.owner).src).stopAnimation();
    }
}
