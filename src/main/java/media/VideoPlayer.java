package media;

/**
 * Plays a URL and takes snapshots; results arrive through the passed callbacks.
 */
public interface VideoPlayer {

    void getSnapshot(SnapshotCallback callback);

    void play(String url, PlayCallback callback);

    boolean isStart();

    void finish();

}
