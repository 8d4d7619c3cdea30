/*
 * Holds one shared DownloaderSettings instance, created when the class loads.
 */
package app.download2;

public abstract class FileDownloaderConfig {

    public static final DownloaderSettings settings = new DownloaderSettings();
}
