package windows;

/**
 * Receives the snapshots of the show windows taken by WindowsView.snapshot.
 */
public interface SnapshotRequest {
}
