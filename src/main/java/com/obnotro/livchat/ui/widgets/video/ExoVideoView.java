/*
 * Wraps a lazily created ExoPlayer in an ExoMediaPlayer and offers a MediaPlayer-style API.
 * Looping, mute and the prepared and completion listeners are stored on the view and copied into
 * the player when it exists, so they can be set before or after prepare. Control methods do
 * nothing until a player exists, and release drops it so the next prepare builds a new one.
 */
package com.obnotro.livchat.ui.widgets.video;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.player.ExoMediaPlayer;
import app.player.OnCompletionListener;
import app.player.OnErrorListener;
import app.player.OnPreparedListener;
import app.player.PlayerListener;

/**
 * Video view of cards, banners and previews: a StyledPlayerView without controls playing one url
 * through an ExoPlayer held by an ExoMediaPlayer, whose PlayerListener reports prepared and
 * completed to the listeners set here.
 */
public class ExoVideoView extends StyledPlayerView {
    /**
     * Null until initPlayer runs and again after release; each control method checks it first.
     */
    public ExoMediaPlayer mediaPlayer;
    public OnErrorListener errorListener;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private boolean looping;
    private boolean mute;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUseController(false);
    }

    public void initPlayer() {
        // Repeated prepare calls reuse the same player instead of building another.
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new ExoMediaPlayer();
        ExoPlayer player = new ExoPlayer.Builder(getContext()).build();
        mediaPlayer.exoPlayer = player;
        mediaPlayer.preparedListener = preparedListener;
        mediaPlayer.completionListener = completionListener;
        mediaPlayer.playerListener = new PlayerListener(mediaPlayer);
        // Registering the listener on the player lets prepared and completion events reach the
        // listeners copied above.
        player.addListener(mediaPlayer.playerListener);
        // Attaching the player gives it this view to render into.
        setPlayer(player);
    }

    public void prepare(String url) {
        initPlayer();
        ExoPlayer player = mediaPlayer.exoPlayer;
        mediaPlayer.videoUrl = url;
        mediaPlayer.looping = looping;
        // Repeat mode and volume are applied again on each prepare, so they also hold for a player
        // built after release.
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setVolume(mute ? 0f : 1f);
        player.setMediaItem(MediaItem.fromUri(url));
        // This only loads the media; playback begins when start is called.
        player.prepare();
    }

    public void setVideoPath(String path) {
        prepare(path);
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.exoPlayer.play();
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.exoPlayer.pause();
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.exoPlayer.stop();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            // A released player cannot be reused, so the reference is cleared and the view
            // detached.
            mediaPlayer.exoPlayer.release();
            mediaPlayer = null;
            setPlayer(null);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.looping = looping;
            mediaPlayer.exoPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (mediaPlayer != null) {
            // Volume 0 silences the player and 1 plays at full level.
            mediaPlayer.volume = mute ? 0f : 1f;
            mediaPlayer.exoPlayer.setVolume(mediaPlayer.volume);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.exoPlayer.isPlaying();
    }

    public long getTotleDuration() {
        // getDuration is negative while the duration is unknown, so it is clamped to 0.
        return mediaPlayer == null ? 0 : Math.max(0, mediaPlayer.exoPlayer.getDuration());
    }

    public long getCurrentDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.exoPlayer.getCurrentPosition();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
        // Also updating the live player lets a listener be swapped after prepare.
        if (mediaPlayer != null) {
            mediaPlayer.preparedListener = listener;
        }
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.completionListener = listener;
        }
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }
}
