/*
 * IOException that keeps the underlying IOException as its cause.
 */
package app.transform;

import java.io.IOException;

public final class HttpStatusException extends IOException {

    private static final long serialVersionUID = 1L;

    public HttpStatusException(String message, int statusCode, IOException cause) {
        // The status code is appended to the message: "Failed" with 404 becomes "Failed, status
        // code: 404".
        super(message + ", status code: " + statusCode, cause);
    }

}
