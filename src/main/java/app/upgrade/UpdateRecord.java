/*
 * Holds the persisted state of a self-update check and rebuilds it from the JSON string kept under
 * "self_update_info". fromJson reads the four flat fields and the optional nested serverInfo.
 * UpdateResponseHandler writes the same keys, including "jk_ismigrate" for isMigrate, so both
 * sides must keep those key names in step.
 */
package app.upgrade;

import android.text.TextUtils;

import com.obnotro.livchat.module.upgrade.UpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateRecord {

    /**
     * Holds the JSON "notifyUpdate" flag; UpdateResponseHandler sets it true for every record it
     * builds from a successful response.
     */
    public boolean notifyUpdate;
    public long downloadId;
    /**
     * downloadId and downloadType keep the Java default of 0 in records built by
     * UpdateResponseHandler, and are stored as 0.
     */
    public int downloadType;
    public  boolean isMigrate;

    /**
     * Stays null when the JSON has no "serverInfo" object; the handler stops before any prompt in
     * that case.
     */
    public UpdateInfo.ServerInfo serverInfo;

    /**
     * Returns null for null or empty input. It also returns null if any of the four required reads
     * fails, because record is only assigned after them. serverInfo is optional.
     */
    public static UpdateRecord fromJson(String recordJson) {
        if (TextUtils.isEmpty(recordJson)) {
            return null;
        }
        UpdateRecord record = null;
        try {
            JSONObject json = new JSONObject(recordJson);
            boolean notifyUpdate = json.getBoolean("notifyUpdate");
            long downloadId = json.getLong("downloadId");
            int downloadType = json.getInt("downloadType");
            boolean isMigrate = json.getBoolean("jk_ismigrate");

            record = new UpdateRecord();
            record.notifyUpdate = notifyUpdate;
            record.downloadId = downloadId;
            record.downloadType = downloadType;
            record.isMigrate = isMigrate;
            JSONObject serverInfoObject = json.optJSONObject("serverInfo");
            if (serverInfoObject != null) {
                record.serverInfo = UpdateInfo.ServerInfo.fromJson(serverInfoObject);
            }
            return record;
        } catch (JSONException e) {
            e.printStackTrace();
            return record;
        }
    }

    @Override
    public final String toString() {
        // isMigrate is not included in this text.
        return "[downloadId:" + downloadId + " notifyUpdate:" + notifyUpdate + " downloadType:" + downloadType + "] serverInfo-->" + serverInfo;
    }
}
