package billing.fillinfo;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.analytics2.AnalyticsEvents;

import com.obnotro.livchat.module.billing.ui.userinfo.FillUserInfoActivity;

import androidx.collection.ArrayMap;

import java.util.HashMap;

import app.web.Destroyable;

/**
 * Object exposed to the page's JavaScript. After destroy() the result callback becomes a no-op.
 */
public final class FillUserInfoJsBridge implements Destroyable {
    public FillUserInfoActivity activity;

    @Override
    public final void destroy() {
        // Dropping the activity lets it be collected while the page may still call in.
        this.activity = null;
    }

    /**
     * Params come as "key:value" pairs separated by ';'.
     */
    @JavascriptInterface
    public void logEvent(String eventName, String params) {
        HashMap hashMap = new HashMap();
        try {
            if (!android.text.TextUtils.isEmpty(params)) {
                String[] pairs = params.split(";");
                if (pairs.length > 0) {
                    for (String pair : pairs) {
                        // "a:1;b:2" gives {a=1, b=2}. "a:1:2" and "a:" are skipped because they
                        // don't split into exactly two parts. For repeated keys the last value
                        // wins.
                        String[] keyValue = pair.split(":");
                        if (keyValue.length == 2) {
                            hashMap.put(keyValue[0], keyValue[1]);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        ArrayMap newParams = AnalyticsEvents.newParams();
        newParams.putAll(hashMap);
        AnalyticsEvents.sendEvent(eventName, newParams);
    }

    @JavascriptInterface
    public void updateUserInfoResult(boolean success, String message) {
        FillUserInfoActivity fillUserInfoActivity = this.activity;
        if (fillUserInfoActivity != null) {
            // JavaScript interface calls arrive off the UI thread, so the result is handed to the
            // activity on the UI thread.
            // The page's outcome is what finish() reports: completed (success) and its message as the reason.
            fillUserInfoActivity.runOnUiThread(() -> {
                fillUserInfoActivity.viewModel.mandatory = success;
                fillUserInfoActivity.viewModel.pendingUrl = message;
            });
        }
    }
}
