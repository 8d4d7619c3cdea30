package multidex;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;

/**
 * Loads the secondary dex files of the APK on a VM that can't do it itself. ART (VM 2.1 and
 * later) loads them on its own, so there install is never reached.
 */
public final class MultiDexInstaller {
    public static final boolean vmMultidexCapable = isVmMultidexCapable(System.getProperty("java.vm.version"));

    public static boolean isVmMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        String[] parts = versionString.split("\\.");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1].replaceAll("\\D.*", "")) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void install(Context context, File sourceApk, File dataDir) {
        MultiDex.install(context);
    }
}
