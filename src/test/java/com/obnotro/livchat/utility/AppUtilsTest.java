package com.obnotro.livchat.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hex form of the hashes the app sends about itself, and the image loads every screen makes. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void bytesBecomeLowercaseHexPairs() {
        assertEquals("00ff1a", AppUtils.toHexString(new byte[]{0, (byte) 0xff, 0x1a}));
    }
}
