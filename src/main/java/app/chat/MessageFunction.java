/*
 * Saves a ChatMessage through MessageMapper and returns Boolean.TRUE, or Boolean.FALSE when saving
 * throws any exception.
 */
package app.chat;

import app.chat.message.ChatMessage;

public final class MessageFunction implements app.functional.ObjFunction {
    @Override
    public final Object apply(Object o) {
        ChatMessage message = (ChatMessage) o;
        try {
            MessageMapper.saveMessage(message);
            return Boolean.TRUE;
        }
        catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
