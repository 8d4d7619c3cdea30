/*
 * Notified of playback start, finish and error; PlaybackErrorListener calls onPlayError.
 */
package app.chat.audio;

public interface PlaybackCallback {
    void onPlayStarted();
    void onPlayFinished();
    void onPlayError();
}
