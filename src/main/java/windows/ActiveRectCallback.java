package windows;

/**
 * Asked by WindowsView.retrieveActiveWindowRect for where the show windows sit on screen.
 */
public interface ActiveRectCallback {
}
