package net.garrimex.data.event;

/** Shows or hides the host's search bar for the page in front. */
public final class SearchViewVisibilityChangeEvent {
    public final boolean visible;

    public SearchViewVisibilityChangeEvent(boolean visible) {
        this.visible = visible;
    }
}
