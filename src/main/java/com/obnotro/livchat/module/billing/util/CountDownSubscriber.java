/*
 * Turns interval ticks into remaining seconds for each listener of the manager, and calls the
 * manager's onCountDownComplete once the interval finishes.
 */
package com.obnotro.livchat.module.billing.util;

import java.util.Iterator;

import io.reactivex.observers.DisposableObserver;

public final class CountDownSubscriber extends DisposableObserver<Object> {
    public final BillingManager manager;
    public final int total;

    public CountDownSubscriber(BillingManager billingManager, int total) {
        this.manager = billingManager;
        this.total = total;
    }

    @Override
    public final void onComplete() {
        this.manager.onCountDownComplete();
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object obj) {
        // seconds left after this tick
        int intValue = (int) (((long) this.total) - (((Long) obj).longValue() + 1));
        Iterator it = this.manager.listeners.iterator();
        while (it.hasNext()) {
            CountDownListener countDownListener = (CountDownListener) it.next();
            if (countDownListener != null) {
                countDownListener.onTime(intValue);
            }
        }
    }
}
