package com.obnotro.livchat.module.chat.content.user;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.SingleTextBinding;
import image.loader.ImageLoadTask;

/**
 * kind is fixed by the constructor. Kind 0 holds a binding and its container, kind 1 holds an
 * image view and its load task (kind 1, the SVGA player's stop, stands in
 * ViewAttachStateListenerLibraryRoles with the SVGAPlayer role of ImageLoadTask that builds it).
 */
public final class ViewAttachStateListener implements View.OnAttachStateChangeListener {
    public final Object target;
    public final Object owner;
    public final int kind;

    public ViewAttachStateListener(SingleTextBinding target, ConstraintLayout owner) {
        this.kind = 0;
        this.target = target;
        this.owner = owner;
    }

    /**
     * Removes itself first, so this cleanup runs once per registration.
     */
    private void detachBinding(View view) {
        View root = ((SingleTextBinding) this.target).getRoot();
        root.removeOnAttachStateChangeListener(this);
        // A runnable kept in the root's tag is cancelled so it cannot run after detach.
        if (root.getTag() instanceof Runnable) {
            root.removeCallbacks((Runnable) root.getTag());
        }
        // The listener is dropped before cancel so cancelling fires no callbacks.
        root.animate().setListener(null);
        root.animate().cancel();
        ((ConstraintLayout) this.owner).setVisibility(View.GONE);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Attaching does nothing for either kind.
        switch (kind) {
            case 0:
                handleAttach(view);
                break;
            default:
                handleAttach(view);
                break;
        }
    }

    private void handleAttach(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        switch (kind) {
            case 0:
                detachBinding(view);
                break;
        }
    }
}
