/*
 * Callback through which a parent fragment passes its new visible state to its children.
 */
package app.fragment;

public interface VisibilityListener {
    void onVisibilityChanged(boolean newVisibleState);
}
