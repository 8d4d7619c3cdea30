/*
 * Obtains and caches the user's auth token. It requests the token directly from the token
 * endpoint, or, in enterprise mode for a non-anonymous user, first waits for the host app to
 * supply a server token through onAuthReady. login reuses a cached token while it is unexpired by
 * server-adjusted time and otherwise calls fetchToken. Failed requests go to RetryHandler, which
 * calls back onRetry to fetch again and onRetryComplete to report failure. Results are published
 * as an AuthTokenReadyEvent on success and as a one-shot USER_LOGIN dispatch while requireCallback
 * is set.
 */
package net.garrimex.data.logic.auth;

import android.content.Context;
import android.text.TextUtils;

import net.garrimex.common.ApiEndpoints;
import net.garrimex.common.AppIdentity;
import net.garrimex.common.AuthSession;
import net.garrimex.config.GarriMexContext;
import net.garrimex.core.net.http.GarriMexRequest;
import net.garrimex.core.net.http.callback.ReqCallback;
import net.garrimex.core.net.http.retry.RetryHandler;
import net.garrimex.core.net.http.retry.RetryableTask;
import net.garrimex.core.net.http.util.cypher.CypherUtil;
import net.garrimex.core.net.http.util.interceptor.signing.ServerTimeOffset;
import net.garrimex.core.net.json.JsonHelper;
import org.greenrobot.eventbus.EventBus;
import net.garrimex.core.util.crash.logger.GarriMexCrashLogger;
import net.garrimex.data.event.AuthTokenReadyEvent;
import net.garrimex.data.logic.cs.ChatRequestIdentity;
import net.garrimex.event.Dispatcher;
import net.garrimex.event.EventType;
import net.garrimex.utils.AppInfoUtil;
import net.garrimex.utils.DeviceUuidFactory;
import net.garrimex.utils.SpUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class AuthTokenHelper extends RetryableTask
        implements RefreshTokenHandler.IOnRefreshTokenListener {
    /**
     * Created lazily by getInstance. The constructor registers this instance with the refresh
     * handler, so refresh callbacks arrive at onRefreshToken.
     */
    private static AuthTokenHelper sInstance;
    /**
     * The in-flight token request. It is cancelled before a new one starts and on logout.
     */
    private okhttp3.Call lastRequest;

    /**
     * When true, the next login result is dispatched as USER_LOGIN and the flag is cleared. It
     * stays set if no USER_LOGIN listener is registered.
     */
    public boolean requireCallback;
    /**
     * Drives retries of failed token requests through onRetry and onRetryComplete.
     */
    private final RetryHandler retryHandler = new RetryHandler(this, 10);
    private final RefreshTokenHandler refreshTokenHandler = RefreshTokenHandler.getInstance();
    private AuthTokenHelper() {
        refreshTokenHandler.setOnTokenRefreshHandler(this);
    }

    /**
     * Builds a preference key scoped to app, auth mode and user. For example, appId A and user U
     * in enterprise mode give "A_auth_sp_token_U", so a different user or mode reads a different
     * cached token.
     */
    private static String spk(String name) {
        String suffix = isEnterpriseAuth() ? "auth" : "garrimex";
        String appId = AppIdentity.appId;
        String userId = AuthSession.userId;
        return new StringBuilder().append(appId).append("_")
                .append(suffix).append("_").append(name).append("_").append(userId).toString();
    }

    /**
     * Requires both the app flag and a registered ENTERPRISE_AUTH listener. Without the listener,
     * the dispatch in fetchTokenFromEnterprise would have no receiver.
     */
    private static boolean isEnterpriseAuth() {
        return AppIdentity.enterpriseAuth
                && Dispatcher.getInstance().hasListener(EventType.ENTERPRISE_AUTH);
    }

    private static String getCachedToken() {
        return SpUtil.getInstance().getString(spk("sp_token"));
    }

    private static JSONObject getRequestParams(String enterpriseToken) {
        Context context = GarriMexContext.getInstance().getContext();
        JSONObject jo = JsonHelper.getJsonObject();
        JsonHelper.put(jo, "appId", AppIdentity.appId);
        JsonHelper.put(jo, "deviceKey", getDeviceKey());
        JsonHelper.put(jo, "userId", AuthSession.userId);
        JsonHelper.put(jo, "serverToken", enterpriseToken);
        JsonHelper.put(jo, "applicationVersion", AppInfoUtil.getAppVersion(context));
        JsonHelper.put(jo, "enterpriseAuthVersion", "2.0");
        return jo;
    }

    /**
     * Hashes the string "deviceId=<uuid>&appId=<appId>" and hex-encodes the result.
     */
    private static String getDeviceKey() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId=");
        builder.append(DeviceUuidFactory.id(GarriMexContext.getInstance().getContext()));
        builder.append("&");
        builder.append("appId=");
        builder.append(AppIdentity.appId);
        return CypherUtil.toHexString(CypherUtil.hash(builder.toString().getBytes()));
    }

    /**
     * The token counts only if it is non-empty and expiresAt is still ahead of server-adjusted
     * milliseconds. A missing expiry reads as 0, so that token is treated as expired.
     */
    public static boolean isTokenAvailable() {
        long expiredAt = SpUtil.getInstance().getLong(spk("sp_expire_at"), 0);
        return !TextUtils.isEmpty(getCachedToken())
                && ServerTimeOffset.getServerTimeMillis() < expiredAt;
    }

    /**
     * The session is considered anonymous when userId equals the device UUID.
     */
    private static boolean isNonAnonymous() {
        String uuid = DeviceUuidFactory.id(GarriMexContext.getInstance().getContext());
        return !AuthSession.userId.equals(uuid);
    }

    /**
     * Code 1 means success and -2 means failure. Success always posts AuthTokenReadyEvent, while
     * USER_LOGIN is dispatched at most once per setRequireCallback(true).
     */
    private void onLoginResultCallback(int code, String msg) {
        if (code == 1) {
            EventBus.getDefault().post(new AuthTokenReadyEvent());
        }
        if (requireCallback && Dispatcher.getInstance().hasListener(EventType.USER_LOGIN)) {
            Dispatcher.getInstance().dispatch(EventType.USER_LOGIN, code, msg);
            requireCallback = false;
        }
    }

    public void prepare() {
    }

    /**
     * Starts the refresh handler first, then either reports the cached token at once or fetches a
     * new one.
     */
    public void login() {
        refreshTokenHandler.start();
        if (isTokenAvailable()) {
            AuthSession.token = getCachedToken();
            onLoginResultCallback(1, "Success");
        } else {
            fetchToken();
        }
    }

    /**
     * Cancels any pending token request, clears the session and stops the refresh handler.
     */
    public void logout() {
        if (lastRequest != null) {
            ((Call) lastRequest).cancel();
        }
        AuthSession.clear(GarriMexContext.getInstance().getContext());
        refreshTokenHandler.stop();
    }

    public void fetchToken() {
        // Anonymous users skip enterprise auth even in enterprise mode and request a token with an
        // empty serverToken.
        if (isEnterpriseAuth() && isNonAnonymous()) {
            fetchTokenFromEnterprise();
        } else {
            fetchTokenFromServer("");
        }
    }

    public void fetchTokenFromEnterprise() {
        // Asks the host for an enterprise token. The flow resumes when the host calls onAuthReady.
        Dispatcher.getInstance().dispatch(EventType.ENTERPRISE_AUTH);
    }

    /**
     * fetch token from garrimex server
     */
    public void fetchTokenFromServer(final String enterpriseToken) {
        if (lastRequest != null) {
            ((Call) lastRequest).cancel();
        }
        // Binds the retry handler's request id and retry count before the request is issued.
        ChatRequestIdentity.bindNext(retryHandler.getRequestId(), retryHandler.getRetryCount());
        lastRequest = GarriMexRequest.getInstance().requestPostByJson(ApiEndpoints.authToken,
                getRequestParams(enterpriseToken),
                new ReqCallback<String>() {
                    @Override
                    public void onFailure(String reqTag, int errorCode, String msg) {
                        // Failures go to the retry handler instead of being reported, so listeners
                        // see -2 only once onRetryComplete fires.
                        retryHandler.scheduleRetry(errorCode, msg);
                        GarriMexCrashLogger.warn(msg, new UnknownError(getRequestParams(enterpriseToken).toString()));
                    }

                    @Override
                    public void onReqSuccess(String result) {
                        // Clears the retry state so that a later failure starts a fresh retry
                        // sequence.
                        retryHandler.reset();
                        JSONObject data = JsonHelper.getJsonObject(result);
                        String token = JsonHelper.optString(data, "userToken");
                        long expireAt = data.optLong("expiresAt", 0);
                        // Stores token and expiry under user-scoped keys so a later login can
                        // reuse them through isTokenAvailable.
                        SpUtil.getInstance().put(spk("sp_token"), token);
                        SpUtil.getInstance().put(spk("sp_expire_at"), expireAt);
                        AuthSession.token = token;

                        onLoginResultCallback(1, "Success");
                    }
                });
    }

    @Override
    public void onRetry() {
        // Each retry re-runs fetchToken, so an enterprise user goes back through the host instead
        // of resending the last server token.
        fetchToken();
    }

    @Override
    public void onRetryComplete(int errorCode, String message) {
        onLoginResultCallback(-2, message);
    }

    @Override
    public void onRefreshToken() {
        login();
    }

    public static AuthTokenHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AuthTokenHelper();
        }
        return sInstance;
    }

    public void setRequireCallback(boolean callback) {
        requireCallback = callback;
    }

    public void onAuthReady(String serverToken) {
        // An empty host token fails at once with -2 and starts neither a request nor a retry.
        if (TextUtils.isEmpty(serverToken)) {
            onLoginResultCallback(-2, "Empty server token");
            return;
        }
        fetchTokenFromServer(serverToken);
    }

}
