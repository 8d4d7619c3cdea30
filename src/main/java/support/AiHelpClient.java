package support;

import android.text.TextUtils;

import com.obnotro.livchat.App;

import java.util.Map;

import org.json.JSONObject;

import app.settings.ServiceConfig;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.common.AppIdentity;
import net.garrimex.common.AuthSession;
import net.garrimex.config.GarriMexContext;
import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.data.logic.auth.AuthTokenHelper;
import net.garrimex.utils.DeviceUuidFactory;

/**
 * Sets the help centre up for this app. Its address, app id and key and entrance come from the
 * app's service settings (ServiceConfig: stored values, else the manifest meta-data
 * "garrimex_domain", "garrimex_app_id", "garrimex_app_key", "garrimex_entrance_id").
 */
public final class AiHelpClient {
    public static String entranceId = "";

    public static void init() {
        GarriMexContext.getInstance().setContext(App.instance);
        ServiceConfig config = ServiceConfig.instance;
        ApiEndpoints.init(config.getStringOrMetaData("garrimex_domain", ""));
        AppIdentity.appId = config.getStringOrMetaData("garrimex_app_id", "");
        AppIdentity.appKey = config.getStringOrMetaData("garrimex_app_key", "");
        entranceId = config.getStringOrMetaData("garrimex_entrance_id", "");
    }

    /**
     * Names the user the help centre talks to (an empty id stands for this device) and signs
     * them in. description and tags describe why they came (e.g. an order).
     */
    public static void setUserInfo(String userId, String description, Map tags) {
        if (TextUtils.isEmpty(userId)) {
            userId = DeviceUuidFactory.id(App.instance);
        }
        if (!userId.equals(AuthSession.userId)) {
            AuthTokenHelper.getInstance().logout();
        }
        AuthSession.userId = userId;
        AuthSession.accountId = userId;
        JSONObject profile = tags == null ? new JSONObject() : new JSONObject(tags);
        JsonHelper.put(profile, "description", description);
        AuthSession.userProfile = profile.toString();
        AuthTokenHelper.getInstance().setRequireCallback(true);
        AuthTokenHelper.getInstance().login();
    }

    private AiHelpClient() {
    }
}
