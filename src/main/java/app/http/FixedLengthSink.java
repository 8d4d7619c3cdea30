/*
 * Writes a request body of known length straight through to the connection's sink, after checking
 * the count against the buffer. close writes no trailer; it only detaches the timeout and sets the
 * connection state to 3.
 */
package app.http;

import java.io.IOException;

import stream.DataBuffer;
import stream.DataSink;
import stream.DelegatingTimeout;
import stream.IoTimeout;

import util.HttpUtil;

public final class FixedLengthSink implements DataSink {
    public boolean closed;
    public final HttpConnection connection;
    public final DelegatingTimeout timeout;

    public FixedLengthSink(HttpConnection httpConnection) {
        this.connection = httpConnection;
        this.timeout = new DelegatingTimeout(httpConnection.sink.delegate.timeout());
    }

    @Override
    public final void write(DataBuffer buffer, long byteCount) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        long size = buffer.size;
        byte[] empty = HttpUtil.EMPTY_BYTES;
        // The count must lie within the buffer.
        if (byteCount < 0L || 0L > size || size < byteCount) {
            // For a 10-byte buffer, byteCount 12 throws, while byteCount 10 or 0 is passed on.
            throw new ArrayIndexOutOfBoundsException();
        }
        this.connection.sink.write(buffer, byteCount);
    }

    @Override
    public final IoTimeout timeout() {
        return this.timeout;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // Setting closed before detaching makes a second close return early.
        this.closed = true;
        IoTimeout previous = this.timeout.delegate;
        this.timeout.delegate = IoTimeout.NONE;
        previous.clearDeadline();
        previous.clearTimeout();
        this.connection.state = 3;
    }

    @Override
    public final void flush() throws IOException {
        if (this.closed) {
            return;
        }
        this.connection.sink.flush();
    }
}
