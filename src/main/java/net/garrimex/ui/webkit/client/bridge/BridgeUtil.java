package net.garrimex.ui.webkit.client.bridge;

import android.webkit.WebView;

public final class BridgeUtil {
    private BridgeUtil() {
    }

    /** Empties the page's local storage when it goes. */
    public static void clearLocalStorage(WebView webView) {
        if (webView != null) {
            webView.evaluateJavascript("window.localStorage && window.localStorage.clear();", null);
        }
    }
}
