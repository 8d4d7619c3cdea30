package net.garrimex.data.event;

/** Shows or hides the host's home button. */
public final class HomeIconVisibilityEvent {
    public final boolean visible;

    public HomeIconVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
