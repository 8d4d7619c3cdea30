/*
 * A checked IllegalAccessException subtype that carries only a message.
 */
package app.download;

public final class DownloadAccessException
        extends IllegalAccessException {
    public DownloadAccessException(String message) {
        super(message);
    }
}
