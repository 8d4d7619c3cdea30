package app.chat.message2;

import app.chat.message.ExtendedMessage;

/**
 * Extended message with a tip type and a highlight flag.
 */
public final class TipMessage extends ExtendedMessage {

    public boolean isHighlight;
    public int tipType;
}
