/*
 * Dispatches chat events by a kind fixed at construction. Kinds 0 and 1 forward the event to
 * NotifyManager.handleEvent, with the target as the manager. Any other kind treats the target as a
 * TrumpetQueueView and queues the event's gift.
 */
package com.obnotro.livchat.module.notify;

import events.ChatEvent;
import app.functional.JsonConsumer;
import entity.TrumpetItem;

final public class TrumpetEventConsumer implements JsonConsumer {
    public final int kind;
    public final Object target;

    public TrumpetEventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ChatEvent chatEvent = (ChatEvent) obj;
                NotifyManager.handleEvent((NotifyManager) this.target, chatEvent);
                return;
            case 1:
                ChatEvent chatEvent2 = (ChatEvent) obj;
                NotifyManager.handleEvent((NotifyManager) this.target, chatEvent2);
                return;
            default:
                TrumpetItem gift = ((ChatEvent) obj).gift;
                // Events without a gift are dropped, so null never reaches the view's queue.
                if (gift != null) {
                    ((TrumpetQueueView) target).enqueue(gift);
                    return;
                }
                return;
        }
    }
}
