package com.obnotro.livchat.module.api.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The zlib layer that wraps every API body both ways. */
public class ZipTest {
    @Test
    public void zipThenUnzipGivesTheBodyBackAndNullStaysNull() throws Exception {
        byte[] body = "login_type=visitor&device=robolectric".repeat(50).getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(body, Zip.unzipBytes(Zip.zipBytes(body)));
        // A message with only default fields encodes to no bytes, and still makes a body.
        assertArrayEquals(new byte[0], ProtoUtils.decryptAndUnzip(ProtoUtils.zipAndEncrypt(new byte[0], ProtoUtils.SERVER_KEY), ProtoUtils.SERVER_KEY));
        assertNull(Zip.unzipBytes(null));
    }
}
