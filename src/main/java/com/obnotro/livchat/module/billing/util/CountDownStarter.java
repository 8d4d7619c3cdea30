/*
 * Posted by RewardConsumer to start a reward countdown on the manager. It subscribes a
 * CountDownSubscriber to a once-per-second interval that is observed on the main thread. It stores
 * that subscriber as the manager's countDownObserver. It then tells each non-null listener that
 * the countdown started, passing CountDownView.COUNT_DOWN_TYPE.
 */
package com.obnotro.livchat.module.billing.util;

import com.obnotro.livchat.module.live.view.CountDownView;
import com.obnotro.livchat.protocol.nano.VCProto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class CountDownStarter implements Runnable {
    public final RewardConsumer owner;
    public final VCProto.RewardResponse response;

    public CountDownStarter(RewardConsumer consumer, VCProto.RewardResponse rewardResponse) {
        this.owner = consumer;
        this.response = rewardResponse;
    }

    @Override
    public final void run() {
        BillingManager manager = this.owner.manager;
        VCProto.RewardResponse rewardResponse = this.response;
        int i = rewardResponse.countDown;
        CountDownSubscriber subscriber = new CountDownSubscriber(manager, i);
        // The first tick comes after one second, and take(i) stops after i ticks, then completes.
        // With countDown 5, ticks arrive at 1 to 5 seconds.
        Observable.interval(1L, TimeUnit.SECONDS).take(i).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        // Stored after subscribing, so the manager can reach the running countdown.
        manager.countDownObserver = subscriber;
        int i2 = CountDownView.COUNT_DOWN_TYPE;
        Iterator it = manager.listeners.iterator();
        while (it.hasNext()) {
            CountDownListener countDownListener = (CountDownListener) it.next();
            if (countDownListener != null) {
                countDownListener.onStartTime(i2);
            }
        }
    }
}
