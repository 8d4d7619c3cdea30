package support;

import android.content.Context;

import java.util.Collections;

import net.garrimex.config.ApiConfig;
import net.garrimex.init.GarriMexSupport;

/**
 * The app's ways into the help centre: a user (jid or uid) with where they came from and a tag
 * for the help-centre agents.
 */
public final class SupportHelper {

    /** From a dialog or screen of a signed-in user; the help-centre user is the jid's account part. */
    public static void contactSupport(String jid, String source, String tag) {
        String uid = jid == null ? "" : jid.contains("@") ? jid.substring(0, jid.indexOf('@')) : jid;
        open(uid, source, tag);
    }

    /** From a screen that names the help-centre user itself (empty for this device). */
    public static void openSupport(Context context, String uid, String tag) {
        open(uid, "", tag);
    }

    private static void open(String uid, String source, String tag) {
        AiHelpClient.init();
        AiHelpClient.setUserInfo(uid, source, Collections.singletonMap("tag", tag));
        GarriMexSupport.show(new ApiConfig.Builder().setEntranceId(AiHelpClient.entranceId).build());
    }

    private SupportHelper() {
    }
}
