package app.chat.message2;

import app.chat.message.ChatMessage;
import call.VideoCallStatus;

/**
 * Profile card message; startTime stays -1 until assigned.
 */
public final class ProfileCardMessage extends ChatMessage {
    public VideoCallStatus callStatus;
    public long startTime = -1L;
}
