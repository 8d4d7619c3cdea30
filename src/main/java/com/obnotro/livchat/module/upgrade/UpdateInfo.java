/*
 * Converts one update_version reply between the ServerInfo object and JSON so it can be stored and
 * read back. toJson writes each of the thirteen fields under a key equal to the field's own name,
 * and fromJson reads those same keys back. The two methods must change together: a field added to
 * only one of them is lost on the next save and load.
 */
package com.obnotro.livchat.module.upgrade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Update data the server sends with update_version. ServerInfo is saved as JSON inside the
 * "self_update_info" record (UpdateRecord).
 */
public final class UpdateInfo {

    /** The self-update and migrate fields of one update_version reply. */
    public static final class ServerInfo {
        public String versionName;
        public int versionCode;
        public String title;
        public String description;
        public long downloadSize;
        public String downloadUrl;
        public int displayType;
        public boolean forceUpgrade;
        public String migrateAppName;
        public String migrateSchemes;
        public String migrateDownloadUrl;
        public String migrateDescription;
        public String migratePkgName;

        /**
         * A null String field is not stored, because org.json's put with a null value removes the
         * key; fromJson then turns the missing key back into null.
         */
        public static JSONObject toJson(ServerInfo info) throws JSONException {
            JSONObject json = new JSONObject();
            json.put("versionName", info.versionName);
            json.put("versionCode", info.versionCode);
            json.put("title", info.title);
            json.put("description", info.description);
            json.put("downloadSize", info.downloadSize);
            json.put("downloadUrl", info.downloadUrl);
            json.put("displayType", info.displayType);
            json.put("forceUpgrade", info.forceUpgrade);
            json.put("migrateAppName", info.migrateAppName);
            json.put("migrateSchemes", info.migrateSchemes);
            json.put("migrateDownloadUrl", info.migrateDownloadUrl);
            json.put("migrateDescription", info.migrateDescription);
            json.put("migratePkgName", info.migratePkgName);
            return json;
        }

        /**
         * Missing keys fall back instead of throwing. Strings become null, versionCode,
         * downloadSize and displayType become 0, and forceUpgrade becomes false, so an empty
         * object yields a ServerInfo holding only defaults.
         */
        public static ServerInfo fromJson(JSONObject json) {
            ServerInfo info = new ServerInfo();
            info.versionName = json.optString("versionName", null);
            info.versionCode = json.optInt("versionCode");
            info.title = json.optString("title", null);
            info.description = json.optString("description", null);
            info.downloadSize = json.optLong("downloadSize");
            info.downloadUrl = json.optString("downloadUrl", null);
            info.displayType = json.optInt("displayType");
            info.forceUpgrade = json.optBoolean("forceUpgrade");
            info.migrateAppName = json.optString("migrateAppName", null);
            info.migrateSchemes = json.optString("migrateSchemes", null);
            info.migrateDownloadUrl = json.optString("migrateDownloadUrl", null);
            info.migrateDescription = json.optString("migrateDescription", null);
            info.migratePkgName = json.optString("migratePkgName", null);
            return info;
        }

        @Override
        public String toString() {
            // Shows only the version, display and download fields; title, description and the
            // migrate fields are left out of the text.
            return "[versionName:" + versionName + " versionCode:" + versionCode + " displayType:" + displayType
                    + " forceUpgrade:" + forceUpgrade + " downloadUrl:" + downloadUrl + "]";
        }
    }
}
