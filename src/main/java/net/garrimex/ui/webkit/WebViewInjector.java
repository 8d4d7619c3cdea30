/*
 * One shared injector is given its host fragment first; inject() then adds the "garrimexBridge"
 * object to a WebView. The bridge keeps the host as it was when inject ran, so a later
 * setHostFragment affects only later injections.
 */
package net.garrimex.ui.webkit;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import net.garrimex.data.logic.cs.rpa.helper.ResponseHelper;

/**
 * Gives a help-centre page its script bridge, "garrimexBridge": getLoginParams() answers the app
 * and user (JSON), close() closes the page's screen.
 */
public final class WebViewInjector {
    private static final WebViewInjector INSTANCE = new WebViewInjector();
    private Fragment hostFragment;

    public static WebViewInjector getInstance() {
        return INSTANCE;
    }

    public WebViewInjector setHostFragment(Fragment fragment) {
        this.hostFragment = fragment;
        return this;
    }

    public void inject(WebView webView, WebViewClient client) {
        final Fragment host = hostFragment;
        // Objects added this way become visible to scripts from the next page load, so inject
        // before the page is loaded.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String getLoginParams() {
                return ResponseHelper.getLoginParams().toString();
            }

            @JavascriptInterface
            public void close() {
                if (host.getActivity() != null) {
                    // Bridge methods are called off the main thread, so finishing the activity is
                    // posted to the UI thread.
                    host.getActivity().runOnUiThread(host.getActivity()::finish);
                }
            }
        }, "garrimexBridge");
    }
}
