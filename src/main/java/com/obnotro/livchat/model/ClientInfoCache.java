/*
 * Builds one shared instance the first time get() is called, under the class lock, and fills its
 * final fields once in the constructor from the package manager. A missing value becomes "" or 0,
 * so every getter returns a non-null value. The channel and branch are fixed texts. The signature
 * hash and the user group are not stored: they are looked up again on each call.
 */
package com.obnotro.livchat.model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obnotro.livchat.App;
import com.obnotro.livchat.utility.DeviceUtils;

/**
 * What the app tells the servers about itself (package, version, channel, signing and APK
 * hashes), read once from the package manager and kept for the process.
 */
public final class ClientInfoCache {
    /**
     * Set once by get() and never reset, so the package values stay as they were at the first call
     * for the rest of the process.
     */
    private static ClientInfoCache instance;

    private final String pkgName;
    private final String versionName;
    private final int versionCode;
    private final String installerPackageName;
    private final String fileMD5;

    private ClientInfoCache() {
        App app = App.instance;
        pkgName = app.getPackageName();
        PackageInfo info = null;
        try {
            // Flags 0 ask for the basic package info only. If the package is not found, info stays
            // null and the fields below take their "" or 0 defaults.
            info = app.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = info == null || info.versionName == null ? "" : info.versionName;
        versionCode = info == null ? 0 : info.versionCode;
        // The package manager gives null when it does not know which installer put the app on the
        // device; that is stored as "".
        String installer = app.getPackageManager().getInstallerPackageName(pkgName);
        installerPackageName = installer == null ? "" : installer;
        // The APK hash is only asked for when the package info and its application info are both
        // present; a null result is stored as "".
        String md5 = info == null || info.applicationInfo == null ? null : DeviceUtils.getApkMd5(info);
        fileMD5 = md5 == null ? "" : md5;
    }

    /**
     * Synchronized so that two threads calling first still build a single instance. The
     * constructor reads App.instance, so get() must not run before the application object is set.
     */
    public static synchronized ClientInfoCache get() {
        if (instance == null) {
            instance = new ClientInfoCache();
        }
        return instance;
    }

    public String getChannel() {
        return "google_play";
    }

    public String getBranch() {
        return "B1";
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getInstallerPackageName() {
        return installerPackageName;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public String getSignatureMD5() {
        return getSignatureMD5(false);
    }

    /** With upperCase the hex digits are given in capitals. */
    public String getSignatureMD5(boolean upperCase) {
        // Read anew on every call, not cached; a null hash gives "" rather than null.
        String md5 = DeviceUtils.getSignatureMd5(App.instance);
        if (md5 == null) {
            return "";
        }
        // Locale.US makes the capitals the same whatever the device language is.
        return upperCase ? md5.toUpperCase(java.util.Locale.US) : md5;
    }

    public int getUserGroupId() {
        // Asked of DeviceUtils on every call, so the value is not fixed for the process.
        return DeviceUtils.getDeviceBucket(App.instance);
    }
}
