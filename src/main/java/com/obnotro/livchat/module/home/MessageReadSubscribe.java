package com.obnotro.livchat.module.home;

import app.chat.MessageEmitter;
import app.chat.event.ChatEvent;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import co.weldania.core.dao.Message;

/**
 * Observable source with two behaviours chosen by mode; each path completes the emitter once.
 */
public final class MessageReadSubscribe implements ObservableOnSubscribe {

    // 0 marks the message as read; any other value emits the sender's entity id
    public final int mode;

    public final ChatEvent event;

    public MessageReadSubscribe(ChatEvent event, int mode) {
        this.mode = mode;
        this.event = event;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (mode) {
            // Emits no item, so subscribers only see completion after the read flag is stored.
            case 0: {
                Message message = event.message;
                message.setIsRead(true);
                message.update();
                ((MessageEmitter) emitter).onComplete();
                break;
            }
            default: {
                // The sender's entity id is the single item; VideoCallManager hands it on to
                // RemoteConfigHandler as the jid.
                String domain = event.message.getSender().getEntityID();
                MessageEmitter messageEmitter = (MessageEmitter) emitter;
                messageEmitter.onNext(domain);
                messageEmitter.onComplete();
                break;
            }
        }
    }
}
