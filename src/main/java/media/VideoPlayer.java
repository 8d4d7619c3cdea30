package media;

/**
 * The player in a show window.
 */
public interface VideoPlayer {
    void play(String path, PlayerCallback callback);

    void finish();

    boolean isStart();

    void getSnapshot(SnapshotCallback listener);

    void release();
}
