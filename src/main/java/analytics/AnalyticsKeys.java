package analytics;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.reflect.Method;

public abstract class AnalyticsKeys {
    /**
     * Keys that ThinkingDataTracker also writes as super properties, besides user properties.
     */
    public static final String[] profileKeys = new String[]{"android_id", "channel", "coins", "current_country",
            "identity", "is_paid", "is_vip", "permissions",
            "version_code", "version_name", "Language", "flavor", "adid"};

    /**
     * Keys sent only through user_setOnce and never user_set; android_id is in both lists, so it
     * goes to set-once and super properties.
     */
    public static final String[] deviceKeys = new String[]{"first_channel", "device_id", "android_id", "user_dimen",
            "first_use_time", "first_installer", "first_branch", "platform",
            "device_brand"};

    /**
     * Attempts to retrieve the Advertising ID with the Advertising ID Client Library
     *
     * @param context The application context
     * @return The advertising id, or null if it was not possible to retrieve
     */
    @Nullable
    public static String getAdvertisingId(Context context) {
        try {
            final Class<?> adIdClientClass = AdvertisingIdClient.class;
            // getAdvertisingIdInfo must not run on the main thread; there it throws. That failure,
            // or any other, is swallowed and null is returned.
            final Method getAdvertisingIdInfo = adIdClientClass.getMethod("getAdvertisingIdInfo", Context.class);
            final Object clientInfo = getAdvertisingIdInfo.invoke(null, context);
            if (clientInfo != null) {
                Method getId = clientInfo.getClass().getMethod("getId");
                return (String) getId.invoke(clientInfo);
            }
        } catch (Exception e) {

        }

        return null;
    }
}
