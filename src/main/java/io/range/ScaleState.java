package io.range;

import windows.ActiveRectCallback;

/**
 * The show screen's shrink request for WindowsView: the host fragment, the lowest y the windows
 * may reach, and whether a window has already applied it.
 */
public class ScaleState implements ActiveRectCallback {
    public Object host;
    public int limit;
    public boolean done;
}
