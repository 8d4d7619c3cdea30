package media;

/**
 * Receives the frame a VideoPlayer grabs in getSnapshot.
 */
public interface SnapshotCallback {
    void onBitmapReady(android.graphics.Bitmap bitmap);
}
