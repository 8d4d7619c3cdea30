package windows;

/**
 * Receives the snapshots of the show windows taken by WindowsView.snapshot.
 */
public interface SnapshotRequest {
    void onSnapshot(java.util.ArrayList<String> jids, java.util.ArrayList<android.graphics.Bitmap> bitmaps);
}
