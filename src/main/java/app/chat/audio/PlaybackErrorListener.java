/*
 * On a MediaPlayer error, tells the player's callback if there is one, then resets the player and
 * rewinds its position to 0.
 */
package app.chat.audio;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

    public final VoicePlayer player;

    public PlaybackErrorListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        PlaybackCallback callback = (PlaybackCallback) player.callback;
        if (callback != null) {
            callback.onPlayError();
        }

        player.reset();
        player.position = 0;
        // Returning false marks the error as unhandled, so MediaPlayer then calls its completion
        // listener.
        return false;
    }
}
