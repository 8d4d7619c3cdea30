package app.chat.message2;

import app.chat.message.ExtendedMessage;

/**
 * Extended message with an end time of -1 by default and an expiry flag.
 */
public final class CountdownMessage extends ExtendedMessage {
    public long endTime = -1L;
    public boolean isExpired = false;
}
