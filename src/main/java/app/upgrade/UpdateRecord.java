package app.upgrade;

import android.text.TextUtils;

import com.obnotro.livchat.module.upgrade.UpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Update state persisted as JSON under "self_update_info". The keys match those written by
 * UpdateResponseHandler.
 */
public final class UpdateRecord {

    public boolean notifyUpdate;
    public long downloadId;
    public int downloadType;
    public  boolean isMigrate;

    public UpdateInfo.ServerInfo serverInfo;

    /**
     * Returns null for null or empty input. It also returns null if any of the four required reads
     * fails, because record1 is only assigned after them. serverInfo is optional.
     */
    public static UpdateRecord fromJson(String record) {
        if (TextUtils.isEmpty(record)) {
            return null;
        }
        UpdateRecord record1 = null;
        try {
            JSONObject json = new JSONObject(record);
            boolean notifyUpdate = json.getBoolean("notifyUpdate");
            long downloadId = json.getLong("downloadId");
            int downloadType = json.getInt("downloadType");
            // The key is "jk_ismigrate", not "isMigrate"; the writer uses the same key.
            boolean isMigrate = json.getBoolean("jk_ismigrate");

            record1 = new UpdateRecord();
            record1.notifyUpdate = notifyUpdate;
            record1.downloadId = downloadId;
            record1.downloadType = downloadType;
            record1.isMigrate = isMigrate;
            JSONObject serverInfoObject = json.optJSONObject("serverInfo");
            if (serverInfoObject != null) {
                record1.serverInfo = UpdateInfo.ServerInfo.fromJson(serverInfoObject);
            }
            return record1;
        } catch (JSONException e) {
            e.printStackTrace();
            return record1;
        }
    }

    @Override
    public final String toString() {
        return "[downloadId:" + downloadId + " notifyUpdate:" + notifyUpdate + " downloadType:" + downloadType + "] serverInfo-->" + serverInfo;
    }
}
