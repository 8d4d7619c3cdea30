package app.player;

import com.google.android.exoplayer2.Player;

/**
 * Every callback is a no-op: the video size, first frame and surface size callbacks of
 * Player.Listener keep their empty defaults.
 */
public final class EmptyVideoListener implements Player.Listener {
}
