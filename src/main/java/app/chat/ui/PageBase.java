/*
 * Base state for a page that hosts a WebView inside a container: binding, JS bridge, web and
 * chrome clients, lifecycle registration and a startup timer, all set and torn down by subclasses.
 * Subclasses supply release and the activity hooks.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import activity.page.PagerJsBridge;
import activity.page.StartupTimer;
import app.content.TaggedDelegate;
import crash.CrashReporter;
import app.lifecycle.LifecycleCallbacks;
import app.web.JsAlertChromeClient;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.home.HomeActivity;

import guide.GuideWebViewClient;

public abstract class PageBase {
    public ViewGroup container;
    public androidx.databinding.ViewDataBinding binding;
    public PagerJsBridge jsBridge;
    public GuideWebViewClient webViewHandler;
    public JsAlertChromeClient loadCallback;
    public TaggedDelegate contextHolder;
    public LifecycleCallbacks lifecycleCallback;
    public DismissCallback dismissCallback;
    public StartupTimer pageStats;

    /**
     * Only detaches: unregisters the lifecycle callbacks and nulls the back-references in the
     * timer and clients, leaving views and fields for subclasses to clear.
     */
    public void clear() {
        if (this.lifecycleCallback != null) {
            App.instance.unregisterActivityLifecycleCallbacks(lifecycleCallback);
        }
        if (this.pageStats != null) {
            this.pageStats.activity = null;
        }
        if (this.webViewHandler != null) {
            this.webViewHandler.host = null;
        }
        if (this.loadCallback != null) {
            this.loadCallback.progressListener = null;
        }
    }

    public abstract void release();

    /**
     * Opens HomeActivity with all three tab-index extras at 0, then releases this page after the
     * start request.
     */
    public final void openHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("first_tab_index", 0);
        intent.putExtra("second_tab_index", 0);
        intent.putExtra("third_tab_index", 0);
        context.startActivity(intent);
        release();
    }

    /**
     * Every load in this package goes through CrashReporter.prepareUrl, so the URL actually loaded
     * is its result rather than the raw string.
     */
    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(CrashReporter.prepareUrl(url));
    }

    public abstract void onActivityDestroyed(Activity activity);

    public abstract void onActivityPaused(Activity activity);

    public abstract void onActivityResumed(Activity activity);
}
