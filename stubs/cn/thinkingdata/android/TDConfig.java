/*
 * Stand-in for the ThinkingData analytics SDK's TDConfig (the SDK is not served by any registry
 * here). Holds the settings the app passes; only the members the app calls.
 */
package cn.thinkingdata.android;

import android.content.Context;

import java.util.TimeZone;

public class TDConfig {
    public final Context context;
    public final String appId;
    public final String serverUrl;
    public TimeZone defaultTimeZone = TimeZone.getDefault();

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context.getApplicationContext(), appId, serverUrl);
    }

    public void setDefaultTimeZone(TimeZone timeZone) {
        defaultTimeZone = timeZone;
    }
}
