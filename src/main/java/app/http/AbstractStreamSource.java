/*
 * Base for HTTP response body sources that read from the connection's source through a
 * DelegatingTimeout wrapping that source's timeout. Subclasses call detachTimeout when the body
 * ends. read marks the carrier failed on an IOException before rethrowing it.
 */
package app.http;

import java.io.IOException;

import stream.DataBuffer;
import stream.DataSource;
import stream.DelegatingTimeout;
import stream.IoTimeout;

public abstract class AbstractStreamSource implements DataSource {
    public boolean closed;
    public final HttpConnection connection;
    public final DelegatingTimeout timeout;

    public AbstractStreamSource(HttpConnection httpConnection) {
        this.connection = httpConnection;
        this.timeout = new DelegatingTimeout(httpConnection.source.delegate.timeout());
    }

    public final void detachTimeout() {
        HttpConnection httpConnection = this.connection;
        int state = httpConnection.state;
        // State 6 returns at once, so repeated calls do nothing. Only state 5 can detach, and any
        // other state throws.
        if (state == 6) {
            return;
        }
        if (state == 5) {
            // NONE is swapped in first so later timeout calls through this wrapper no longer reach
            // the connection's timeout. That timeout's deadline and timeout are then cleared.
            IoTimeout previous = this.timeout.delegate;
            this.timeout.delegate = IoTimeout.NONE;
            previous.clearDeadline();
            previous.clearTimeout();
            httpConnection.state = 6;
            return;
        }
        throw new IllegalStateException("state: " + httpConnection.state);
    }

    @Override
    public final IoTimeout timeout() {
        return this.timeout;
    }

    @Override
    public long read(DataBuffer buffer, long byteCount) {
        try {
            return this.connection.source.read(buffer, byteCount);
        } catch (Exception e) {
            // A failed read leaves the connection unusable.
            if (e instanceof IOException) {
                this.connection.carrier.markFailed();
                detachTimeout();
            }
            throw e;
        }
    }
}
