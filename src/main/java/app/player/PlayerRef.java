/*
 * Holds one ExoMediaPlayer, fixed at construction.
 */
package app.player;

public final class PlayerRef {
    public final ExoMediaPlayer player;

    public PlayerRef(ExoMediaPlayer player) {
        this.player = player;
    }
}
