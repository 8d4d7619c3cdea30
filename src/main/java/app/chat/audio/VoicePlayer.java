package app.chat.audio;

import android.media.MediaPlayer;

import app.chat.message.ChatMessage;

/**
 * The chat's one voice-clip player (ConnectionFinder.getAudioPlayer): plays a clip's file or URL and reports start,
 * finish and error to the row's PlaybackCallback. Starting a clip finishes the one playing before it.
 */
public final class VoicePlayer {
    /** The PlaybackCallback of the clip playing now; PlaybackErrorListener reads it. */
    public Object callback;
    /** Where the clip stands, in ms; an error rewinds it to 0. */
    public int position;
    /** The message and the file or URL of the clip playing now. */
    public Object source;
    public String tag;
    public MediaPlayer mediaPlayer;

    public void play(ChatMessage message, PlaybackCallback callback, String path) {
        stop();
        this.callback = callback;
        this.source = message;
        this.tag = path;
        this.position = 0;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnCompletionListener(new PlaybackCompletionListener(this));
        player.setOnErrorListener(new PlaybackErrorListener(this));
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            reset();
            this.callback = null;
            if (callback != null) {
                callback.onPlayError();
            }
            return;
        }
        if (callback != null) {
            callback.onPlayStarted();
        }
    }

    /** Stops the clip playing now, if any; its row hears that it finished. */
    public void stop() {
        if (mediaPlayer != null) {
            onComplete();
        }
    }

    /** Stops the clip when the chat screen leaves (AbsMessageFragment.onStop). */
    public void cancel() {
        stop();
    }

    /** The clip ended (or was stopped): the player is released and the row told. */
    public void onComplete() {
        PlaybackCallback finished = (PlaybackCallback) callback;
        reset();
        callback = null;
        source = null;
        tag = null;
        if (finished != null) {
            finished.onPlayFinished();
        }
    }

    /** How much of the clip has played, 0..100 (the voice rows' progress bar reads it every tick). */
    public int playedPercent() {
        if (mediaPlayer == null) {
            return 0;
        }
        position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        return duration > 0 ? position * 100 / duration : 0;
    }

    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
