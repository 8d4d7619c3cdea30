/*
 * Advances a CycleViewPager2 one page at a time and reschedules itself for as long as auto-turning
 * stays enabled.
 */
package com.obnotro.livchat.module.billing.ui.vip.widgets;

import java.lang.ref.WeakReference;

/**
 * 自动转动任务
 */
public final class AutoTurningRunnable implements Runnable {
    /**
     * A weak reference lets a pending post not keep a destroyed pager alive.
     */
    public final WeakReference pagerRef;//弱引用

    public AutoTurningRunnable(CycleViewPager2 pager) {
        pagerRef = new WeakReference<>(pager);
    }

    @Override
    public final void run() {
        CycleViewPager2 pager = (CycleViewPager2) pagerRef.get();
        if (pager == null) return;//当前页面销毁以后弹出
        if (pager.canAutoTurning && pager.isTurning) {
            int itemCount = pager.getAdapter().getItemCount();
            if (itemCount != 0) {
                int currentItem = pager.getCurrentItem();
                // Wraps around, so with 5 items page 4 goes to page 0.
                int nextItem = (currentItem + 1) % itemCount;
                pager.setCurrentItem(nextItem, true);
                // Reposting continues the chain; an empty adapter or a cleared flag ends it.
                pager.postDelayed(pager.mAutoTurningRunnable, pager.autoTurningTime);
            }
        }
    }
}
