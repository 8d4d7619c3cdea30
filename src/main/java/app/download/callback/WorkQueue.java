package app.download.callback;

/**
 * The app's merged callback object, told apart by kind: App hands kind 9 to ConfigurationPreferences
 * and CallSession hands kind 3 to the signalling channel's sendMessage; neither reads anything from it.
 */
public final class WorkQueue {

    public final int kind;

    public WorkQueue(int kind) {
        this.kind = kind;
    }
}
