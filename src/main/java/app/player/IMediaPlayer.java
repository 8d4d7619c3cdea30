package app.player;

/**
 * A video player as its listeners see it (the app's one player is ExoMediaPlayer).
 */
public interface IMediaPlayer {
}
