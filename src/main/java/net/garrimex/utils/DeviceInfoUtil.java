/*
 * One shared instance reads the SIM country code through the context held by GarriMexContext. A
 * missing telephony service or a null code gives an empty string.
 */
package net.garrimex.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import net.garrimex.config.GarriMexContext;

public final class DeviceInfoUtil {
    private static final DeviceInfoUtil INSTANCE = new DeviceInfoUtil();

    public static DeviceInfoUtil getInstance() {
        return INSTANCE;
    }

    /** The SIM's country code ("us"), or "" without one. */
    public String getSimCountryIso() {
        TelephonyManager telephony = (TelephonyManager) GarriMexContext.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephony == null ? null : telephony.getSimCountryIso();
        return iso == null ? "" : iso;
    }
}
