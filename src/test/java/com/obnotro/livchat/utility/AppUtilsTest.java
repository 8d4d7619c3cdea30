/*
 * Checks two AppUtils helpers: byte-to-hex conversion, and that options passed for a single image
 * load stay out of the shared placeholder options.
 */
package com.obnotro.livchat.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hex form of the hashes the app sends about itself, and the image loads every screen makes. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void bytesBecomeLowercaseHexPairs() {
        // The byte 0 keeps its leading zero as "00". 0xff is -1 as a byte and must come out as
        // "ff", not a sign-extended or negative form.
        assertEquals("00ff1a", AppUtils.toHexString(new byte[]{0, (byte) 0xff, 0x1a}));
    }

    @Test
    public void optionsOfOneLoadStayOutOfTheSharedPlaceholderOptions() {
        AppUtils.loadImageWithOptions(new ImageView(RuntimeEnvironment.getApplication()), "https://example.invalid/a.jpg", new RequestOptions().circleCrop());
        // The circleCrop passed for this one load must not be applied to the shared
        // placeholderOptions instance.
        assertFalse(AppUtils.placeholderOptions.isTransformationSet());
    }
}
