/*
 * Maps a MessageWrapper to its ChatMessage through MessageMapper.convert, for use by
 * Requests.sendGift.
 */
package app.chat;

import app.functional.ObjFunction;
import model.MessageWrapper;

public final class MessageWrapperMapper implements ObjFunction {

    @Override
    public final Object apply(Object obj) {
        return MessageMapper.convert(((MessageWrapper) obj).message);
    }
}
