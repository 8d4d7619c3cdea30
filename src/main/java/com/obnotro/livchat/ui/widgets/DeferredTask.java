/*
 * Runnable whose kind picks one of three deferred actions on its target. Kind 0 hides a toast
 * window. Kind 1 starts the float window's show animator if one is created. Any other kind moves a
 * CountDownView to a point cached in the BillingManager singleton. The target must be the type its
 * kind expects, or run throws ClassCastException.
 */
package com.obnotro.livchat.ui.widgets;

import android.animation.Animator;
import android.graphics.Point;

import com.obnotro.livchat.module.billing.util.BillingManager;

/**
 * class DeferredTask
 */
public final class DeferredTask implements Runnable {

    public final Object target;
    public final int kind;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((LBEToast.ToastWindow) this.target).hide();
                return;
            case 1:
                Animator animator = ((BaseFloatWindow) this.target).createWindowShowAnimator();
                // createWindowShowAnimator may return null, in which case nothing starts.
                if (animator != null) {
                    animator.start();
                    return;
                }
                return;
            default:
                BillingManager instance = BillingManager.getInstance();
                // The default point is created lazily and stored in the singleton, so later runs
                // reuse it.
                if (((Point) instance.cachedPoint) == null) {
                    instance.cachedPoint = BillingManager.createDefaultPoint();
                }
                Point point = (Point) instance.cachedPoint;
                // If even the default point is null, the view is left where it is.
                if (point != null) {
                    float x = (float) point.x;
                    CountDownView countDownView = (CountDownView) this.target;
                    countDownView.setX(x);
                    countDownView.setY((float) point.y);
                    return;
                }
                return;
        }
    }
}
