/*
 * Glide target that puts a loaded drawable into a view chosen by index. With index 0, target is an
 * InvokeItemView and the drawable replaces its arrow icon. With any other index, target is an
 * UpiAppChooserFragment and the drawable fills its empty icon.
 */
package com.obnotro.livchat.module.billing.ui.intent;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableTarget extends CustomTarget {
    public final Object target;
    public final int index;

    public DrawableTarget(Object target, int index) {
        super();
        this.target = target;
        this.index = index;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Object obj, Transition transition) {
        Drawable resource = (Drawable) obj;
        switch (index) {
            case 0:
                InvokeItemView invokeItemView = (InvokeItemView) target;
                invokeItemView.dataBinding.arrowIcon.setImageDrawable(resource);
                break;

            default:
                UpiAppChooserFragment fragment = (UpiAppChooserFragment) target;
                // The fragment's binding can be null when the load finishes, so the icon is set
                // only while the binding exists.
                if (fragment.binding != null) {
                    fragment.binding.emptyIcon.setImageDrawable(resource);
                }
        }
    }

}
