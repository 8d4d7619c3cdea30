package app.chat.message2;

import app.chat.message.ExtendedMessage;

/**
 * Extended message with a numeric code and a pinned flag.
 */
public final class SystemMessage extends ExtendedMessage {

    public boolean isPinned;
    public int messageCode;
}
