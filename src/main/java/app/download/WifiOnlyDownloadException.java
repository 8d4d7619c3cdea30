/*
 * A DownloadException with a fixed message, for a task that may only download over Wi-Fi.
 */
package app.download;

public final class WifiOnlyDownloadException
extends DownloadException {
    public WifiOnlyDownloadException() {
        super("Only allows downloading this task on the wifi network type");
    }
}
