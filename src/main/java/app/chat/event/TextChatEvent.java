package app.chat.event;

import app.chat.message2.TranslatableMessage;
import events.ChatEvent;

/**
 * A chat event about a text message: the message and the JID of the conversation it belongs to
 * (RequestHandler's text-event filter and its received-trade-word report read them).
 */
public class TextChatEvent extends ChatEvent {
    public TranslatableMessage textMessage;
    public String targetJid;

    public TextChatEvent(events.ChatEventType type) {
        super(type);
    }
}
