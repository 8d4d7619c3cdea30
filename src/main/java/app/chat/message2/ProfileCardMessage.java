package app.chat.message2;

import app.chat.message.ChatMessage;
import call.VideoCallStatus;

/**
 * Profile card message; startTime stays -1 until assigned.
 */
public final class ProfileCardMessage extends ChatMessage {
    // The values MessageMapper reads from the stored message.
    public long callDuration;

    public VideoCallStatus callStatus;
    public long startTime = -1L;
}
