/*
 * Exposes methods that page JavaScript can call through @JavascriptInterface. guideResult passes
 * the page's JSON result to the host activity's handler as message 10020. guideShow and
 * guideContinue send analytics events tagged with the current account id and the stored guide-page
 * open count. getLocationCountry returns the device country code. Bridge methods run on a WebView
 * background thread, so the result goes through the activity's handler instead of being handled on
 * that thread.
 */
package guide;

import androidx.collection.ArrayMap;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;

import com.obnotro.livchat.module.guide.GuideFilterActivity;
import com.obnotro.livchat.utility.DeviceUtils;


public final class GuideJsBridge {
    public final GuideFilterActivity activity;

    public GuideJsBridge(GuideFilterActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void guideResult(String jsonResult) {
        Handler handler = this.activity.handler;
        // obtainMessage puts the raw JSON string in Message.obj under what 10020, and the
        // activity's handler must recognize that code.
        handler.sendMessage(handler.obtainMessage(10020, jsonResult));
    }

    @JavascriptInterface
    public void guideShow(int guideId) {
        // This counter is only read here, and guideContinue and GuideWebViewClient.onPageFinished
        // read the same key, so the three events report matching counts.
        int open_count = ConfigurationPreferences.getInstance().readInt("guide_page_open_count");

        ArrayMap params = AnalyticsEvents.newParams();
        params.put("user_jid", AccountManager.getCurrentJid());
        // The guide id is sent as a string, while open_count stays an int.
        params.put("guide_id", String.valueOf(guideId));
        params.put("open_count", open_count);

        AnalyticsEvents.sendEvent("event_guide_show", params);
    }

    @JavascriptInterface
    public void guideContinue(int guideId, String pullUrl) {
        int open_count = ConfigurationPreferences.getInstance().readInt("guide_page_open_count");

        ArrayMap params = AnalyticsEvents.newParams();
        params.put("user_jid", AccountManager.getCurrentJid());
        params.put("pull_url", pullUrl);
        params.put("guide_id", String.valueOf(guideId));
        params.put("open_count", open_count);

        AnalyticsEvents.sendEvent("event_guide_continue_click", params);
    }

    @JavascriptInterface
    public String getLocationCountry() {
        return DeviceUtils.getCountryCode();
    }

}
