/*
 * Shows a web page inside a caller-supplied ViewGroup and tears it down again. show inflates the
 * page layout, wires the header, back icon and empty view, attaches a JS bridge and web and chrome
 * clients to the WebView, loads the URL, adds the root invisible to the parent and registers
 * lifecycle callbacks on the application. clear and release undo this: they unregister the
 * callbacks, drop the back-references held by the timer and clients, remove the dialog listener,
 * destroy the WebView and detach the root. The pause, resume and destroy overrides act only for
 * HomeActivity.
 */
package app.chat.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;


import activity.page.PagerJsBridge;
import activity.page.StartupTimer;
import crash.CrashReporter;
import app.databinding.WebActivityBinding;
import app.lifecycle.LifecycleCallbacks;
import app.web.Destroyable;
import app.web.JsAlertChromeClient;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.activities.view.ActivityViewHeader;
import com.obnotro.livchat.module.dialog.DialogHelper;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.utility.MultiTypeHandler;
import com.obnotro.livchat.utility.UIHelper;

import guide.GuideWebViewClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ActivityPage extends PageBase {

    /**
     * Set on the first show that finds an activity and never reset by clear or release, so each
     * instance runs its setup at most once.
     */
    public boolean initialized;
    /**
     * Registered with DialogHelper in show; a dismissal calls release, and both teardown methods
     * remove it again.
     */
    public DialogDismissListener dismissListener;

    @Override // app.chat.ui.PageBase
    public final void clear() {
        // Runs the base detaching steps first; unlike release, this path never calls
        // dismissCallback.
        super.clear();
        if (this.dismissListener != null) {
            DialogHelper.getInstance().removeListener(this.dismissListener);
        }
        // The view teardown runs only while both binding and container are set; nulling them
        // afterwards makes a second call skip it.
        if (this.binding != null && this.container != null) {
            WebActivityBinding webActivityBinding = (WebActivityBinding) this.binding;
            UIHelper.fixWebViewLeak(webActivityBinding.webView, webActivityBinding.refreshLayout, new Destroyable[]{this.jsBridge});
            this.container.removeView(((WebActivityBinding) this.binding).getRoot());
            this.container = null;
            this.binding = null;
            this.lifecycleCallback = null;
        }
    }

    @Override // app.chat.ui.PageBase
    public final void release() {
        // Repeats the steps of PageBase.clear inline rather than calling it, so release differs
        // from clear only by the dismissCallback notification.
        if (this.lifecycleCallback != null) {
            App.instance.unregisterActivityLifecycleCallbacks(this.lifecycleCallback);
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
        // Failures inside show also call release, so this callback fires even when the page never
        // appeared, and again on each later release.
        if (this.dismissCallback != null) {
            this.dismissCallback.onDismiss();
        }
        if (this.dismissListener != null) {
            DialogHelper.getInstance().removeListener(this.dismissListener);
        }
        if (this.binding != null && this.container != null) {
            WebActivityBinding webActivityBinding = (WebActivityBinding) this.binding;
            UIHelper.fixWebViewLeak(webActivityBinding.webView, webActivityBinding.refreshLayout, new Destroyable[]{this.jsBridge});
            this.container.removeView(((WebActivityBinding) this.binding).getRoot());
            this.container = null;
            this.binding = null;
            this.lifecycleCallback = null;
        }
    }

    @Override // app.chat.ui.PageBase
    public final void onActivityDestroyed(Activity activity) {
        if (activity instanceof HomeActivity) {
            release();
        }
    }

    @Override // app.chat.ui.PageBase
    public final void onActivityPaused(Activity activity) {
        // Keeps the WebView's pause and resume state in step with HomeActivity; this and the
        // resume hook expect binding to still be set.
        if (activity instanceof HomeActivity) {
            ((WebActivityBinding) this.binding).webView.onPause();
        }
    }

    @Override // app.chat.ui.PageBase
    public final void onActivityResumed(Activity activity) {
        if (activity instanceof HomeActivity) {
            ((WebActivityBinding) this.binding).webView.onResume();
        }
    }

    public final void show(String url, ViewGroup parent, String targetName) {
        if (parent != null) {
            Activity activityFromView = UIHelper.getActivityFromView(parent);
            // Without a hosting activity, or once initialized, show does nothing; container and
            // initialized are set before inflation, so a failed inflate still uses up the single
            // show.
            if (activityFromView != null && !this.initialized) {
                this.container = parent;
                this.initialized = true;
                try {
                    this.binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_activity_page, parent, false);
                } catch (Exception e) {
                    release();
                    return;
                }
                this.pageStats = new StartupTimer(activityFromView);
                this.dismissListener = new DialogDismissListener(this);
                ((ArrayList) DialogHelper.getInstance().primary).add(this.dismissListener);
                WebActivityBinding webActivityBinding = (WebActivityBinding) this.binding;
                UIHelper.applyTopSystemBarInsetHeight(webActivityBinding.bottomSpace);
                UIHelper.applyTopSystemBarInsets(webActivityBinding.topSpace);
                ActivityViewHeader activityViewHeader = webActivityBinding.headerView;
                UIHelper.applyTopSystemBarInsets(activityViewHeader);
                activityViewHeader.setTargetName(targetName);
                activityViewHeader.setOnBackPressedListener(new DispatchingClickListener(this, 0));
                Drawable drawable = App.instance.getResources().getDrawable(R.drawable.ic_page_back);
                // In right-to-left layouts the back drawable is auto-mirrored so it points the
                // other way.
                boolean isRTL = UIHelper.isRTL(activityFromView);
                if (isRTL && drawable != null) {
                    drawable.setAutoMirrored(true);
                }
                webActivityBinding.backIcon.setImageDrawable(drawable);
                // A null or empty URL shows the load-failed toast and releases the page before any
                // WebView client is attached.
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(App.instance, R.string.load_failed, Toast.LENGTH_SHORT).show();
                    release();
                    return;
                }
                WebActivityBinding webActivityBinding2 = (WebActivityBinding) this.binding;
                WebView webView = webActivityBinding2.webView;
                if (this.pageStats != null) {
                    this.pageStats.pageName = webView.getSettings().getUserAgentString();
                }
                ActivityPageCallback bridgeHandler = new ActivityPageCallback(this, activityFromView, webActivityBinding2);
                DialogHelper dialogHelper = new DialogHelper(4, this, webActivityBinding2);
                this.jsBridge = new PagerJsBridge(bridgeHandler);
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // The bridge is handed to CrashReporter.setupWebView in a map keyed jsInteractive,
                // together with the chrome client and the web view client built from the dialog
                // helper.
                linkedHashMap.put("jsInteractive", this.jsBridge);
                this.webViewHandler = new GuideWebViewClient(dialogHelper);
                this.loadCallback = new JsAlertChromeClient(new MultiTypeHandler(webActivityBinding2, 3));
                CrashReporter.setupWebView(webView, linkedHashMap, this.loadCallback, this.webViewHandler);
                // -1 as an ARGB int is opaque white.
                webView.setBackgroundColor(-1);
                try {
                    PageBase.loadUrl(((WebActivityBinding) this.binding).webView, url);
                } catch (Exception e) {
                    e.printStackTrace();
                    release();
                    return;
                }
                // The start time is taken only after loadUrl returned without throwing; the
                // listeners set next reload url, mode 0 from the back icon and mode 1 from the
                // empty view after hiding it.
                this.pageStats.startNanos = System.nanoTime();
                ((WebActivityBinding) this.binding).backIcon.setOnClickListener(new UrlClickListener(this, url, 0));
                ((WebActivityBinding) this.binding).emptyView.setListener(new UrlClickListener(this, url, 1));
                ((WebActivityBinding) this.binding).getRoot().setVisibility(View.INVISIBLE);
                parent.addView(((WebActivityBinding) this.binding).getRoot());
                // Registered with the application last; every early return above happens before
                // this point.
                this.lifecycleCallback = new LifecycleCallbacks(this, 1);
                App.instance.registerActivityLifecycleCallbacks(this.lifecycleCallback);
            }
        }
    }
}
