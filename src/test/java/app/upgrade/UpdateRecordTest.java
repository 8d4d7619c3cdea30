/*
 * Checks how UpdateRecord.fromJson reads the stored update record. Empty input, or a record
 * missing a required key, gives null. A complete record is read along with its optional nested
 * serverInfo.
 */
package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The saved update record ("self_update_info") that the upgrade check acts on when offline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateRecordTest {

    @Test
    public void recordNeedsItsFourKeysAndKeepsServerInfo() {
        assertNull(UpdateRecord.fromJson(""));
        // "isMigrate" is not the stored key: without "jk_ismigrate" the record is unreadable.
        assertNull(UpdateRecord.fromJson("{\"notifyUpdate\":true,\"downloadId\":1,\"downloadType\":0,\"isMigrate\":true}"));

        // All four keys are present here, and the nested serverInfo object is read into its own
        // fields.
        UpdateRecord record = UpdateRecord.fromJson("{\"notifyUpdate\":true,\"downloadId\":7,\"downloadType\":0,"
                + "\"jk_ismigrate\":true,\"serverInfo\":{\"versionCode\":25,\"displayType\":1,\"migrateDescription\":\"Move\"}}");
        assertTrue(record.isMigrate);
        assertEquals(7, record.downloadId);
        assertEquals(25, record.serverInfo.versionCode);
        assertEquals("Move", record.serverInfo.migrateDescription);

        // serverInfo is optional: a record with only the four keys still reads, and the missing
        // object comes back as null.
        UpdateRecord noInfo = UpdateRecord.fromJson("{\"notifyUpdate\":false,\"downloadId\":0,\"downloadType\":0,\"jk_ismigrate\":false}");
        assertFalse(noInfo.notifyUpdate);
        assertNull(noInfo.serverInfo);
    }
}
