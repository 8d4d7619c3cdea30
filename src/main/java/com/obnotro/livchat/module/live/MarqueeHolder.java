/*
 * Holds the marquee banner view, together with a subscription and a loaded flag kept for it;
 * PlanMessageCallback shows or hides marqueeView.
 */
package com.obnotro.livchat.module.live;

import com.obnotro.livchat.ui.widgets.MarqueeTextView;

import io.reactivex.disposables.Disposable;

/**
 * 轮播横幅（MarqueeTextView）的持有者。
 */
public final class MarqueeHolder {

    public final MarqueeTextView marqueeView;

    public Disposable disposable;

    public boolean loaded;

    public MarqueeHolder(MarqueeTextView marqueeContainer) {
        marqueeView = marqueeContainer;
    }
}
