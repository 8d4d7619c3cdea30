/*
 * Holds an activity id and two flags for whether its online and balance entries were shown.
 * saveConfig stores them as one JSON string under current_activity_config in
 * ConfigurationPreferences.
 */
package ui.activity;

import android.text.TextUtils;

import app.config.ConfigurationPreferences;

import com.obnotro.livchat.protocol.nano.VCProto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity configuration that can be persisted to preferences
 *
 */
public final class ActivityConfig {
  public final String activityId;
  public boolean onlineEntryShown;
  public boolean balanceEntryShown;

  public ActivityConfig(String activityId, boolean onlineEntryShown, boolean balanceEntryShown) {
    this.activityId = activityId;
    this.onlineEntryShown = onlineEntryShown;
    this.balanceEntryShown = balanceEntryShown;
  }

  public static void saveConfig(ActivityConfig conf) {
    final ConfigurationPreferences prefs = ConfigurationPreferences.getInstance();
    final String id = conf.activityId;

    JSONObject object = new JSONObject();
    try {
      // A null or empty id becomes an empty string, since JSONObject.put with a null value removes
      // the key.
      object.put("activityId", TextUtils.isEmpty(id) ? "" : id);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // JSON failures are only printed, so whatever was put is still saved.
    try {
      object.put("hasShowOnlineEntry", conf.onlineEntryShown);
      object.put("hasShowBalanceEntry", conf.balanceEntryShown);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    prefs.setString("current_activity_config", object.toString());
  }

  public ActivityConfig(VCProto.ActivityResponse response) {
    this.onlineEntryShown = false;
    this.balanceEntryShown = false;

    // A null response gives an empty id with both flags false.
    if (response == null) {
      this.activityId = "";
    } else {
      this.activityId = response.id;
    }

  }

}
