/*
 * Forwards MediaPlayer's end-of-playback event to the VoicePlayer given at construction by calling
 * its onComplete.
 */
package app.chat.audio;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VoicePlayer player;

    public PlaybackCompletionListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.onComplete();
    }
}
