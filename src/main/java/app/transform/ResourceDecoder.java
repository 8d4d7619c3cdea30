/*
 * Decoder contract: handles reports whether a source can be decoded, and decode produces a sized
 * Resource.
 */
package app.transform;

import engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    boolean handles(Object source, Options options) throws IOException;

    Resource decode(Object source, int outWidth, int outHeight, Options options)
            throws IOException;
}
