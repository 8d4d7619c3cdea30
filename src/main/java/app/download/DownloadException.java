/*
 * An unchecked exception carrying only a message, extended by WifiOnlyDownloadException.
 */
package app.download;

public class DownloadException
        extends RuntimeException {
    public DownloadException(String message) {
        super(message);
    }
}
