/*
 * Callback given the player whose playback reached the ended state.
 */
package app.player;

public interface OnCompletionListener {
    void onCompletion(IMediaPlayer mp);
}
