package app.lifecycle2;

/**
 * Told when an animation that a {@link LaunchListener} starts begins and ends.
 */
public interface AnimationListener {
    void onStart();

    void onEnd();
}
