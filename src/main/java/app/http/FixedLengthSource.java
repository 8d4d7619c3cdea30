/*
 * Reads a response body of known length, capping each read at the bytes still owed. The timeout is
 * detached once that count reaches zero. A stream that ends early marks the carrier failed and
 * throws ProtocolException. Closing with bytes left tries to discard them, and marks the carrier
 * failed if that does not succeed.
 */
package app.http;

import androidx.activity.i;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import stream.DataBuffer;

import util.HttpUtil;

public final class FixedLengthSource extends AbstractStreamSource {
    public final HttpConnection connection;
    public long bytesRemaining;

    public FixedLengthSource(HttpConnection httpConnection, long length) {
        super(httpConnection);
        this.connection = httpConnection;
        this.bytesRemaining = length;
        // A zero-length body is already complete and no read would bring the count to zero, so the
        // timeout is detached here.
        if (length == 0) {
            detachTimeout();
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        if (this.bytesRemaining != 0) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            boolean discarded = false;
            try {
                // An IOException counts as not discarded. Any other exception propagates and
                // leaves closed unset.
                discarded = HttpUtil.discard(this, 100);
            } catch (Exception e) {
                if (!(e instanceof IOException)) {
                    throw e;
                }
            }
            if (!discarded) {
                this.connection.carrier.markFailed();
                detachTimeout();
            }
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
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1L;
        }
        // With 5 bytes remaining and byteCount 8192, at most 5 bytes are requested.
        long read = super.read(buffer, Math.min(remaining, byteCount));
        if (read != -1) {
            long left = this.bytesRemaining - read;
            this.bytesRemaining = left;
            if (left == 0) {
                detachTimeout();
            }
            return read;
        }
        this.connection.carrier.markFailed();
        ProtocolException protocolException = new ProtocolException("unexpected end of stream");
        detachTimeout();
        // sneakyThrow always throws; the throw keyword only lets the method end on this line.
        throw sneakyThrow(protocolException);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and T is inferred as RuntimeException, so the checked
        // exception escapes without a throws clause.
        throw (T) thrown;
    }
}
