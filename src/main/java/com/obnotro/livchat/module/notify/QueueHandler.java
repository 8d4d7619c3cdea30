/*
 * On each message, peeks at the head of a queue of trumpet items without removing it, and hands it
 * to a view that is held only weakly, so a pending message does not keep a discarded view alive.
 */
package com.obnotro.livchat.module.notify;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import entity.TrumpetItem;

public final class QueueHandler extends Handler {
    public LinkedList<TrumpetItem> queue;
    public WeakReference viewRef;

    @Override
    public final void handleMessage(Message msg) {
        TrumpetQueueView view = (TrumpetQueueView) viewRef.get();
        if (view != null) {
            TrumpetItem gift = queue.peek();
            if (gift != null) {
                view.setGift(gift);
            }
        }
    }
}
