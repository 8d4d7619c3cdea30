package app.player;

/**
 * Listener a video view keeps for playback errors (MatchAdapter, the VIP store background).
 */
public interface OnErrorListener {
}
