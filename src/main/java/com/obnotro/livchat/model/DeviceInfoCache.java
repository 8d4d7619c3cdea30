/*
 * Creates one instance lazily through synchronized get(). Apart from the chosen language, no
 * getter stores anything: each reads the locale, time zone, telephony, connectivity, Build or
 * display values at the moment it is called, so the results follow changes of network, zone or
 * locale. Where a system service or value may be missing, the getter gives "" or -1 instead, and
 * getAndroidId does so only when asked to.
 */
package com.obnotro.livchat.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.utility.DeviceUtils;

import java.util.Currency;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What the app tells the servers about the device, read from the system at call time; only the
 * configured language is kept, as the app sets it when the user picks one.
 */
public final class DeviceInfoCache {
    private static DeviceInfoCache instance;
    /**
     * Null until setConfigLanguage is called. Setting it back to null makes getConfigLanguage
     * follow the device locale again.
     */
    private String configLanguage;

    public static synchronized DeviceInfoCache get() {
        if (instance == null) {
            instance = new DeviceInfoCache();
        }
        return instance;
    }

    /** With orEmpty a missing id is given as "" instead of null. */
    public String getAndroidId(boolean orEmpty) {
        String id = DeviceUtils.getAndroidId(App.instance);
        return id == null && orEmpty ? "" : id;
    }

    public String getConfigLanguage() {
        // Locale.toString includes the country, e.g. "en_US", whereas getLocalLanguage gives only
        // "en".
        return configLanguage != null ? configLanguage : Locale.getDefault().toString();
    }

    public void setConfigLanguage(String language) {
        this.configLanguage = language;
    }

    public String getLocalLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Comes from the device locale, so it can differ from getNetworkCountry, which reports the
     * country of the mobile network the device is on.
     */
    public String getDeviceCountry() {
        return Locale.getDefault().getCountry();
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) App.instance.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getNetworkCountry() {
        TelephonyManager tm = telephony();
        // getSystemService can return null, and the ISO code can be null, so both fall back to "".
        return tm == null || tm.getNetworkCountryIso() == null ? "" : tm.getNetworkCountryIso();
    }

    public String getNetCarrier() {
        TelephonyManager tm = telephony();
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    public int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Gives -1 when there is no active network. Otherwise it is one of ConnectivityManager's
        // TYPE_ constants, e.g. TYPE_MOBILE (0) or TYPE_WIFI (1).
        return info == null ? -1 : info.getType();
    }

    public String getImei() {
        return "";
    }

    public String getMac() {
        return "";
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getVendor() {
        return Build.MANUFACTURER;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public String getTimezoneId() {
        return TimeZone.getDefault().getID();
    }

    /** Minutes east of UTC, now. */
    public int getTimezoneOffset() {
        // getOffset counts daylight saving at the current instant and returns milliseconds.
        // Dividing by 60000 gives minutes: UTC+5:30 is 19,800,000 ms, giving 330, and UTC-5 is
        // -18,000,000 ms, giving -300.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public String getGpCurrency() {
        try {
            // Currency.getInstance throws IllegalArgumentException when the locale's country is
            // not a supported ISO 3166 code, e.g. a locale with a language only, such as "en".
            // That case gives "".
            return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public float getDensity() {
        // Scale against a 160 dpi baseline, e.g. 3.0 on a 480 dpi screen.
        return App.instance.getResources().getDisplayMetrics().density;
    }

    public int getScreenHeight() {
        return DeviceUtils.getScreenHeight();
    }

    public int getScreenWidth() {
        return DeviceUtils.getScreenWidth();
    }
}
