/*
 * Builds a word-filter zip for config version 3 at the path WordFilterUtils expects, records it,
 * applies it, and checks that a listed word is masked in a text.
 */
package com.obnotro.livchat.utility;

import static org.junit.Assert.assertEquals;

import com.obnotro.livchat.protocol.nano.VCProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import sensitive.SensitiveInfoFactory;

/** The word filter: the zip of the config's version, on disk, is recorded with its MD5 and its lists mask a sent text. */
@RunWith(RobolectricTestRunner.class)
public class WordFilterUtilsTest {

    @Test
    public void recordedZipLoadsItsWordLists() throws Exception {
        VCProto.SensitiveInfo info = new VCProto.SensitiveInfo();
        // The version given here picks the zip path, matching the 3 passed to getWordFilterZipPath
        // below.
        info.versionCode = 3;
        info.pornFileName = "porn.txt";
        info.discardFileName = "discard.txt";
        info.offlineFileName = "offline.txt";
        // Only porn.txt gets an entry in the zip; the other two configured names have none.
        File zip = new File(WordFilterUtils.getWordFilterZipPath(3));
        // The path's parent folders may not exist yet in a fresh test environment.
        zip.getParentFile().mkdirs();
        // Closing the stream writes the zip's central directory, so the file is complete before
        // recordWordFilter reads it.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("porn.txt"));
            out.write("badword\n".getBytes());
        }
        // Recorded first, then applied, in that order.
        WordFilterUtils.recordWordFilter(info);
        WordFilterUtils.applyWordFilter(info);
        // "badword" has 7 letters and becomes 7 asterisks, while the words and spaces around it
        // stay as they are.
        assertEquals("a ******* here", SensitiveInfoFactory.create("a badword here", null).maskedText);
    }
}
