package app.chat.message2;

import app.chat.message.ExtendedMessage;

/**
 * Extended message with an end time of -1 by default and an expiry flag.
 */
public final class CountdownMessage extends ExtendedMessage {
    // The values MessageMapper reads from the stored message.
    public long audioLength;
    public String audioUrl;
    public boolean isPlayed;
    /** Set while the clip plays (the click listeners and playback callbacks), so a rebound row resumes its animation. */
    public boolean playing;
    public String resourcesPath;

    public long endTime = -1L;
    public boolean isExpired = false;
}
