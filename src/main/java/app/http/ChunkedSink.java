/*
 * Writes a request body to the connection's sink using HTTP/1.1 chunked transfer encoding, one
 * chunk per write. close writes the zero-length terminating chunk, detaches the timeout and sets
 * the connection state to 3.
 */
package app.http;

import java.io.IOException;

import stream.BufferedDataSink;
import stream.DataBuffer;
import stream.DataSink;
import stream.DelegatingTimeout;
import stream.IoTimeout;

public final class ChunkedSink implements DataSink {
    public boolean closed;
    public final HttpConnection connection;
    public final DelegatingTimeout timeout;

    public ChunkedSink(HttpConnection httpConnection) {
        this.connection = httpConnection;
        this.timeout = new DelegatingTimeout(httpConnection.sink.delegate.timeout());
    }

    @Override
    public final void write(DataBuffer buffer, long byteCount) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // A zero-size chunk would read as the end of the body, so empty writes send nothing.
        if (byteCount == 0) {
            return;
        }
        BufferedDataSink sink = this.connection.sink;
        if (sink.closed) {
            throw new IllegalStateException("closed");
        }
        // Chunk header: the size in hex.
        sink.buffer.writeHex(byteCount);
        // For byteCount 300 the bytes sent are "12c", CRLF, the 300 data bytes and CRLF.
        sink.emit();
        this.connection.sink.writeUtf8("\r\n");
        this.connection.sink.write(buffer, byteCount);
        this.connection.sink.writeUtf8("\r\n");
    }

    @Override
    public final IoTimeout timeout() {
        return this.timeout;
    }

    @Override
    public final synchronized void close() {
        if (this.closed) {
            return;
        }
        // closed is set first, so a second close writes no second terminator and later writes
        // throw.
        this.closed = true;
        this.connection.sink.writeUtf8("0\r\n\r\n");
        IoTimeout previous = this.timeout.delegate;
        this.timeout.delegate = IoTimeout.NONE;
        previous.clearDeadline();
        previous.clearTimeout();
        this.connection.state = 3;
    }

    @Override
    public final synchronized void flush() throws IOException {
        if (this.closed) {
            return;
        }
        // After close, flush does nothing instead of reaching the shared connection sink.
        this.connection.sink.flush();
    }
}
