/*
 * Compresses and expands byte arrays in the zlib format of java.util.zip's DeflaterOutputStream
 * and InflaterInputStream, holding all data in memory. Null input gives null, and unzipBytes also
 * returns null for an empty array.
 */
package com.obnotro.livchat.module.api.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class Zip {


    public static byte[] zipBytes(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        byte[] returnValue = null;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DeflaterOutputStream gzip = new DeflaterOutputStream(byteOut);

        gzip.write(data);
        // Closing a ByteArrayOutputStream has no effect, while closing the deflater stream
        // finishes compression and flushes the last bytes, so toByteArray must come after it.
        byteOut.close();
        gzip.close();
        returnValue = byteOut.toByteArray();
        return returnValue;
    }


    public static byte[] unzipBytes(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return null;
        }
        InflaterInputStream gzin = new InflaterInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        byte buf[] = new byte[1024];
        int len;
        // read returns -1 at end of stream, which ends the loop.
        while ( (len = gzin.read(buf)) > 0 ) {
            bout.write(buf , 0 , len);
        }
        gzin.close();
        bout.close();
        return bout.toByteArray();
    }
}
