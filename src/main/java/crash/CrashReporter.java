package crash;

import android.net.Uri;
import android.util.Log;

import com.obnotro.livchat.utility.LocaleManager;

import io.reactivex.exceptions.Exceptions;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Guard around code that must not crash the app: a failure is reported once and its owner (an
 * object or a class) is remembered, so isTracked tells the owner to stay quiet from then on. Fatal
 * VM errors are not swallowed.
 */
public final class CrashReporter {
    public static final Set<Object> crashed = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }

    public static void report(Throwable error) {
        Log.w("CrashReporter", "reported", error);
    }

    public static void report(Throwable error, Object owner) {
        crashed.add(owner);
        report(error);
    }

    public static boolean isTracked(Object owner) {
        return crashed.contains(owner);
    }

    /**
     * A web page's address as the app's WebViews load it (activity pages, chat panels, payment history): the
     * user's language is added as "lang", as the app's own page builders add it.
     */
    public static String prepareUrl(String url) {
        return Uri.parse(url).buildUpon().appendQueryParameter("lang", LocaleManager.getInstance().getAppLocale().getLanguage()).build().toString();
    }

    /**
     * Prepares one of the app's WebViews (activity pages, chat panels, payment history, the
     * payment user-info page): JavaScript and DOM storage on, UTF-8 text, each bridge object added
     * under its key, then the page's chrome client (none when null) and its view client.
     */
    @android.annotation.SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public static void setupWebView(android.webkit.WebView webView, java.util.Map<String, ?> jsInterfaces,
                                    android.webkit.WebChromeClient chromeClient, android.webkit.WebViewClient client) {
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadsImagesAutomatically(true);
        if (jsInterfaces != null) {
            for (java.util.Map.Entry<String, ?> entry : jsInterfaces.entrySet()) {
                webView.addJavascriptInterface(entry.getValue(), entry.getKey());
            }
        }
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        if (client != null) {
            webView.setWebViewClient(client);
        }
    }
}
