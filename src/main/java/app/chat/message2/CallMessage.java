package app.chat.message2;

import app.chat.message.ExtendedMessage;

/**
 * Extended message carrying a call id and a video flag.
 */
public final class CallMessage extends ExtendedMessage {

    public String callId;
    public boolean isVideo;
}
