/*
 * Runs one of two jobs for a chat event's message when an Observable is subscribed: persisting the
 * message as read without emitting anything, or emitting the sender's entity id once before
 * completing. VideoCallManager uses the second job to get the jid it passes on.
 */
package com.obnotro.livchat.module.home;

import events.ChatEvent;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import co.weldania.core.dao.Message;

public final class MessageReadSubscribe implements ObservableOnSubscribe<Object> {

    // 0 marks the message as read; any other value emits the sender's entity id
    public final int mode;

    public final ChatEvent event;

    public MessageReadSubscribe(ChatEvent event, int mode) {
        this.mode = mode;
        this.event = event;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        switch (mode) {
            case 0: {
                Message message = event.message;
                message.setIsRead(true);
                // update() persists the read flag, and completing right after means subscribers
                // get no item in this mode.
                message.update();
                emitter.onComplete();
                break;
            }
            default: {
                // A message without a sender makes this throw, and Observable.create passes the
                // exception to the subscriber's error handler.
                String domain = event.message.getSender().getEntityID();
                emitter.onNext(domain);
                emitter.onComplete();
                break;
            }
        }
    }
}
