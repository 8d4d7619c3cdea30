/*
 * Forwards MediaPlayer callbacks to the owning MediaPlayerHelper as notifyState codes: 8 on
 * completion, 10 on error and 4 once prepared, while buffering progress is ignored.
 */
package com.obnotro.livchat.utility;

import android.media.MediaPlayer;

public final class MediaPlayerListener implements MediaPlayer.OnCompletionListener
        , MediaPlayer.OnErrorListener
        , MediaPlayer.OnBufferingUpdateListener
        , MediaPlayer.OnPreparedListener {

    public MediaPlayerListener(final MediaPlayerHelper owner) {
        super();

        this.owner = owner;
    }

    public final MediaPlayerHelper owner;

    @Override
    public final void onCompletion(final MediaPlayer player) {
        owner.notifyState(8);
    }

    @Override
    public final boolean onError(final MediaPlayer player, final int what, final int extra) {
        owner.notifyState(10);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public final void onBufferingUpdate(final MediaPlayer player, final int percent) {
    }

    @Override
    public final void onPrepared(final MediaPlayer player) {
        owner.notifyState(4);

        // source must hold a MediaPlayer or null for this cast to succeed. owner.state is read
        // after notifyState(4) has run, playback starts only when the player is non-null and that
        // state is 4, 6 or 8, and 5 is then reported.
        final MediaPlayer mediaPlayer = ((MediaPlayer) owner.source);
        if (mediaPlayer != null) {
            switch (owner.state) {
                case 4:
                case 6:
                case 8:
                    mediaPlayer.start();
                    owner.notifyState(5);
                    break;
            }
        }
    }
}
