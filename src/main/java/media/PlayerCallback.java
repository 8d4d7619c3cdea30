package media;

/**
 * Whom a VideoPlayer reports to while it plays.
 */
public interface PlayerCallback {
}
