/*
 * Acts in two roles depending on the constructor used. With a chat event, it reads question data
 * from the event's message and, for the jid it is given, either records a call history entry or
 * looks up the account to start a call. With a config loader, it only decodes JSON strings using
 * toChat. VideoCallManager builds it with the event and the interceptor result as toChat.
 */
package com.obnotro.livchat.module.home;


import app.chat.MessageMapper;
import events.ChatEvent;
import app.chat.message.ChatMessage;
import app.chat.message2.EmptyMessage;
import chat.answer.QuestionMessage;
import app.functional.JsonConsumer;
import app.functional.ObjFunction;
import app.remoteconfig.FirebaseConfigLoader;

import co.weldania.core.dao.Message;

import com.obnotro.livchat.module.controlcenter.model.Config;
import com.obnotro.livchat.module.live.LiveHelper;

public final class RemoteConfigHandler implements JsonConsumer, ObjFunction {

    /**
     * Holds either the config loader or the chat event; accept casts it to ChatEvent, so accept
     * works only after the event constructor.
     */
    public final Object source;

    public final boolean toChat;

    public RemoteConfigHandler(FirebaseConfigLoader source, boolean toChat) {
        this.source = source;
        this.toChat = toChat;
    }

    public RemoteConfigHandler(VideoCallManager manager, ChatEvent event, boolean toChat) {
        this.source = event;
        this.toChat = toChat;
    }

    @Override
    public void accept(Object jid) {
        ChatEvent event = (ChatEvent) source;
        boolean flag = toChat;
        Message message2 = event.message;
        ChatMessage chatMessage = null;
        // These defaults remain when the message is not a category 1 EmptyMessage holding a
        // QuestionMessage, or when conversion throws.
        int step = -1;
        String identifyName = "UnKnown Id";
        try {
            chatMessage = MessageMapper.convert(message2);
            if (chatMessage instanceof EmptyMessage && ((EmptyMessage) chatMessage).categoryId == 1) {
                if (((EmptyMessage) chatMessage).categoryContent instanceof QuestionMessage) {
                    step = ((QuestionMessage) ((EmptyMessage) chatMessage).categoryContent).step;
                    identifyName = ((QuestionMessage) ((EmptyMessage) chatMessage).categoryContent).identifyName;
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs in finally, so a conversion failure still leads to a record or a call with the
            // values read so far. For example, a QuestionMessage with step 2 and toChat false
            // starts a call whose video type is 2.
            if (flag) {
                VideoCallManager.reportVideoCall(5, step, (String) jid, identifyName);
            } else {
                LiveHelper.requestTargetAccount(null, (String) jid, new LiveStartCallback((String) jid, identifyName, step));
            }
        }
    }

    @Override
    public Object apply(Object json) {
        // Depends only on toChat, not on source.
        return FirebaseConfigLoader.decode((String) json, toChat);
    }
}
