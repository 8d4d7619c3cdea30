package app.util;

import android.content.Intent;
import android.net.Uri;

import app.config.ConfigurationPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Version bookkeeping for the upgrade prompts: the codes the user chose never to be reminded of
 * (stored under "versions_never_remind") and the codes already announced in this process.
 */
public final class ResultChecks {
    private static final Set<Integer> remindedVersions = new HashSet<>();

    public static Set<Integer> getNeverRemindVersions() {
        Set<Integer> versions = new HashSet<>();
        Set<String> stored = ConfigurationPreferences.getInstance().readStringSet("versions_never_remind");
        if (stored != null) {
            for (String code : stored) {
                try {
                    versions.add(Integer.parseInt(code));
                } catch (NumberFormatException ignore) {
                }
            }
        }
        return versions;
    }

    public static synchronized Set<Integer> getRemindedVersions() {
        return new HashSet<>(remindedVersions);
    }

    public static synchronized void addRemindedVersion(int versionCode) {
        remindedVersions.add(versionCode);
    }

    /** Opens the download address (a store or web page) in a new task. */
    public static Intent createDownloadIntent(String downloadUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl == null ? "" : downloadUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** A failed kotlin.Result holding t, for continuations resumed from Java callbacks. */
    public static Object wrapFailure(Throwable t) {
        return kotlin.ResultKt.createFailure(t);
    }
}
