package app.chat.audio;

/**
 * Playback events reported to the UI.
 */
public interface PlaybackCallback {
    void onStart();
    void onStop();
    void onPlayError();
}
