/*
 * Reads a response body of undeclared length until the connection's source reports end of stream.
 * It then detaches the timeout and returns -1 on every later read.
 */
package app.http;

import androidx.activity.i;

import stream.DataBuffer;

public final class UnknownLengthSource extends AbstractStreamSource {
    public boolean inputExhausted;

    public UnknownLengthSource(HttpConnection httpConnection) {
        super(httpConnection);
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        if (!this.inputExhausted) {
            // Closing before the end detaches the timeout without marking the carrier failed.
            detachTimeout();
        }
        this.closed = true;
    }

    @Override
    public final long read(DataBuffer buffer, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException(i.l(byteCount, "byteCount < 0: "));
        }
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (this.inputExhausted) {
            return -1L;
        }
        long read = super.read(buffer, byteCount);
        if (read == -1) {
            this.inputExhausted = true;
            detachTimeout();
            return -1L;
        }
        return read;
    }
}
