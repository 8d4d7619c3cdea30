package com.obnotro.livchat.module.live;

import com.obnotro.livchat.ui.widgets.MarqueeTextView;

import disposables.DisposableTask;

/**
 * 轮播横幅（MarqueeTextView）的持有者。
 */
public final class MarqueeHolder {

    public final MarqueeTextView marqueeView;

    public DisposableTask disposable;

    public boolean loaded;

    /**
     * The view is fixed for the holder's lifetime. disposable starts null and loaded starts false.
     */
    public MarqueeHolder(MarqueeTextView marqueeContainer) {
        marqueeView = marqueeContainer;
    }
}
