package callview;

/**
 * The binder of a call screen's views, built by the screen's createViewBinder (VideoChatFragment
 * gives a VideoChatViewBinder). Nothing in the app asks it for more than that yet.
 */
public interface CallViewBinder {
}
