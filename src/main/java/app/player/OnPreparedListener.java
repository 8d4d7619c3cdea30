/*
 * Callback given the player once playback reaches the ready state.
 */
package app.player;

public interface OnPreparedListener {
    void onPrepared(IMediaPlayer mp);
}
