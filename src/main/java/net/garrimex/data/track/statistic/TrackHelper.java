package net.garrimex.data.track.statistic;

import net.garrimex.core.net.json.JsonHelper;

import org.json.JSONObject;

/** Adds one field to a tracking event's metadata. */
public final class TrackHelper {
    public static void addTrackData(JSONObject metadata, String key, Object value) {
        if (metadata != null && key != null) {
            JsonHelper.put(metadata, key, value);
        }
    }

    private TrackHelper() {
    }
}
