package effects;

import app.dialog.DialogCallback;

/**
 * The one player of gift effects in the chat screen: it holds the callback of the effect that is
 * playing (set by PropAnimationHelper when an effect starts, cleared by that callback when the
 * effect's view hides), so one effect at a time is followed.
 */
public final class EffectPlayer {
    private static final EffectPlayer INSTANCE = new EffectPlayer();

    private DialogCallback listener;

    private EffectPlayer() {
    }

    public static EffectPlayer getInstance() {
        return INSTANCE;
    }

    /** The callback of the effect now playing; null once none plays. */
    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }
}
