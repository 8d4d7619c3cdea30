package net.garrimex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made once per install and kept in the help centre's preferences; it stands for the
 * device in tokens and tracking.
 */
public final class DeviceUuidFactory {
    private static String sId;

    public static synchronized String id(Context context) {
        if (sId == null) {
            SharedPreferences sp = context.getSharedPreferences("garrimex_device", Context.MODE_PRIVATE);
            sId = sp.getString("device_uuid", null);
            if (sId == null) {
                sId = UUID.randomUUID().toString();
                sp.edit().putString("device_uuid", sId).apply();
            }
        }
        return sId;
    }

    private DeviceUuidFactory() {
    }
}
