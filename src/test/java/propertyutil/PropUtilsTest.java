/*
 * Checks PropUtils against StickerCache: a prop with an id but no stored resource already has its
 * icon URL as text, yet is not active and gives no file request. Once a file exists at the local
 * path StickerCache gives for that URL, the prop is active and the request carries that file and
 * URL. A prop with the same URL but no id is neither active nor given text, even with the file
 * stored.
 */
package propertyutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.obnotro.livchat.protocol.nano.VCProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import chat.conversation.ConfirmCallback;
import download.StickerCache;

/** A gift prop plays only once its effect resource is on the device (the call screen's prop queue rests on it). */
@RunWith(RobolectricTestRunner.class)
public class PropUtilsTest {

    @Test
    public void propBecomesPlayableOnceItsResourceIsStored() throws Exception {
        // StickerCache is set up before getLocalPath is asked for a path.
        StickerCache.init(RuntimeEnvironment.getApplication());
        VCProto.VPBProp prop = new VCProto.VPBProp();
        prop.id = "7";
        prop.iconUrl = "https://gifts.test/rose.webp";

        assertEquals(prop.iconUrl, PropUtils.getPropText(prop));
        assertFalse(PropUtils.isPropActive(prop));
        assertNull(PropUtils.buildFileRequest(prop));

        File stored = new File(StickerCache.getLocalPath(prop.iconUrl));
        // Three bytes written at that path are the only change between the two sets of checks.
        try (FileOutputStream out = new FileOutputStream(stored)) {
            out.write(new byte[]{1, 2, 3});
        }
        assertTrue(PropUtils.isPropActive(prop));
        ConfirmCallback request = PropUtils.buildFileRequest(prop);
        assertEquals(stored, request.file);
        assertEquals(prop.iconUrl, request.resourceInfo.url);

        VCProto.VPBProp noId = new VCProto.VPBProp();
        noId.iconUrl = prop.iconUrl;
        assertFalse(PropUtils.isPropActive(noId));
        assertNull(PropUtils.getPropText(noId));
    }
}
