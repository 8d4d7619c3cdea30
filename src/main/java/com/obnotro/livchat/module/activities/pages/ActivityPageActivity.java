/*
 * Shows a web page inside a full-screen screen. The launch intent supplies a URL and an optional
 * title, and initViews wires a WebView with a JavaScript bridge, a page client and a chrome
 * client, then loads the URL and starts a load timer. The PagerCallback and WebBridgeListener
 * callbacks feed load milestones to the timer, swap in a no-network or load-failure view, or post
 * exit and navigation tasks to the main thread. onDestroy nulls a reference field on the timer,
 * page client and chrome client, then tears down the WebView together with the bridge.
 */
package com.obnotro.livchat.module.activities.pages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;

import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.dialog.DialogHelper;
import com.obnotro.livchat.module.dialog.DialogListener;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.UIHelper;

import guide.GuideWebViewClient;

import activity.page.PagerCallback;
import activity.page.PagerJsBridge;
import activity.page.PageActionTask;
import activity.page.PageClickListener;
import activity.page.PageExitTask;
import activity.page.RetryClickListener;
import activity.page.StartupTimer;

import app.web.Destroyable;
import app.web.JsAlertChromeClient;
import app.web.TaggedLogger;
import app.web.WebBridgeListener;

import app.analytics2.TaggedCallback;

import crash.CrashReporter;

import app.databinding.AbstractChatWebBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ActivityPageActivity extends VideoChatActivity<AbstractChatWebBinding> implements DialogListener, PagerCallback, WebBridgeListener {
    public static final int DEFAULT_FLAGS;
    public String targetUrl = null;
    public PagerJsBridge jsBridge = null;
    public JsAlertChromeClient webClientWrapper;
    public GuideWebViewClient pageEventHandler;
    public StartupTimer pageLoadTimer;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * The title extra is added only when non-empty, so an absent or empty title reaches initViews
     * as null.
     */
    public static void start(Activity activity, String targetUrl, String title) {
        Intent intent = new Intent(activity, ActivityPageActivity.class);
        intent.putExtra("target_url", targetUrl);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("target_title", title);
        }
        activity.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_activity_page;
    }

    @Override
    public final String getScreenName() {
        return "activity_list";
    }

    @Override
    public final void initViews() {
        // Must be created before loadPage, which writes startNanos on this timer.
        this.pageLoadTimer = new StartupTimer(this);
        ((ArrayList) DialogHelper.getInstance().primary).add(this);
        // Edge-to-edge drawing is enabled in setupWindow, so the spacers, header and refresh
        // layout take the system bar insets themselves.
        UIHelper.applyTopSystemBarInsetHeight(((AbstractChatWebBinding) this.binding).spacerBottom);
        UIHelper.applyTopSystemBarInsets(((AbstractChatWebBinding) this.binding).spacerTop);
        UIHelper.applyTopSystemBarInsets(((AbstractChatWebBinding) this.binding).chatHeader);
        UIHelper.applyBottomSystemBarInsetPadding(((AbstractChatWebBinding) this.binding).refreshLayout);
        ((AbstractChatWebBinding) this.binding).chatHeader.hideAvatar();
        Intent intent = getIntent();
        // If reading the extras throws, the exception is only printed and targetUrl keeps its
        // previous value, which is null on first launch.
        try {
            this.targetUrl = intent.getStringExtra("target_url");
            ((AbstractChatWebBinding) this.binding).chatHeader.setTargetName(intent.getStringExtra("target_title"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty URL shows a toast and closes the screen before any WebView setup, so the
        // bridge and clients stay null in that case.
        if (TextUtils.isEmpty(this.targetUrl)) {
            Toast.makeText(App.instance.getApplicationContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        WebView webView = ((AbstractChatWebBinding) this.binding).webView;
        this.jsBridge = new PagerJsBridge(this);
        // Page scripts reach the bridge under the name jsInteractive.
        LinkedHashMap<String, Object> jsInterfaces = new LinkedHashMap<>();
        jsInterfaces.put("jsInteractive", this.jsBridge);
        this.pageEventHandler = new GuideWebViewClient(this);
        JsAlertChromeClient jsAlertChromeClient = new JsAlertChromeClient(new TaggedCallback(this, 27));
        this.webClientWrapper = jsAlertChromeClient;
        CrashReporter.setupWebView(webView, jsInterfaces, jsAlertChromeClient, this.pageEventHandler);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        webView.setBackgroundColor(-1);
        loadPage();
        Drawable backIcon = getResources().getDrawable(R.drawable.icon_back);
        // The back arrow is mirrored only for right-to-left layouts, so it still points toward the
        // leading edge.
        if (UIHelper.isRTL(this) && backIcon != null) {
            backIcon.setAutoMirrored(true);
        }
        ((AbstractChatWebBinding) this.binding).coverImage.setImageDrawable(backIcon);
        ((AbstractChatWebBinding) this.binding).coverImage.setOnClickListener(new PageClickListener(this));
        ((AbstractChatWebBinding) this.binding).emptyView.setListener(new RetryClickListener(this));
    }

    @Override
    public final void setupWindow() {
        super.setupWindow();
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    /**
     * Runs the URL through CrashReporter.prepareUrl before loading it. A failure is only printed,
     * and the timer start is still recorded afterwards.
     */
    public final void loadPage() {
        WebView webView = ((AbstractChatWebBinding) this.binding).webView;
        try {
            webView.loadUrl(CrashReporter.prepareUrl(this.targetUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
        StartupTimer startupTimer = this.pageLoadTimer;
        startupTimer.startNanos = System.nanoTime();
    }

    @Override
    public final void closePager() {
        // Each navigation callback posts its task through runOnUiThread, so the view work runs on
        // the main thread whichever thread calls it. The numeric argument picks the task's
        // variant.
        runOnUiThread(new PageExitTask(this, 0));
    }

    @Override
    public final void onEventLogged() {
        this.pageLoadTimer.reportStart();
    }

    @Override
    public final void onUrlChanged(String url) {
        this.pageLoadTimer.reportResume();
    }

    /**
     * The binding check guards callbacks that arrive after teardown. Without connectivity the
     * no-network view wins; otherwise the load-failure view is shown.
     */
    @Override
    public final void onLogEntry(TaggedLogger consoleMessage) {
        consoleMessage.toString();
        if (this.binding != null) {
            if (!DeviceUtils.isNetworkAvailable(this)) {
                ((AbstractChatWebBinding) this.binding).emptyView.showNoNetWork();
                return;
            }
            ((AbstractChatWebBinding) this.binding).emptyView.showLoadFail();
        }
    }

    @Override
    public final void onLoadError() {
        runOnUiThread(new PageExitTask(this, 2));
    }

    @Override
    public final void onMessage(String data) {
        this.pageLoadTimer.reportLaunch();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the DialogHelper registration made in initViews.
        DialogHelper.getInstance().removeListener(this);
        // Each helper's back-reference is cleared so none keeps pointing at this destroyed screen.
        StartupTimer startupTimer = this.pageLoadTimer;
        if (startupTimer != null) {
            startupTimer.activity = null;
        }
        GuideWebViewClient guideWebViewClient = this.pageEventHandler;
        if (guideWebViewClient != null) {
            guideWebViewClient.host = null;
        }
        JsAlertChromeClient jsAlertChromeClient = this.webClientWrapper;
        if (jsAlertChromeClient != null) {
            jsAlertChromeClient.progressListener = null;
        }
        if (this.binding != null) {
            UIHelper.fixWebViewLeak(((AbstractChatWebBinding) this.binding).webView, ((AbstractChatWebBinding) this.binding).refreshLayout, new Destroyable[]{this.jsBridge});
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initViews();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.binding != null) {
            ((AbstractChatWebBinding) this.binding).webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.binding != null) {
            ((AbstractChatWebBinding) this.binding).webView.onResume();
        }
    }

    @Override
    public final void onEnterEventDetails(String url) {
        runOnUiThread(new PageActionTask(this, url, 1));
    }

    @Override
    public final void onJumpMain() {
        runOnUiThread(new PageExitTask(this, 1));
    }

    @Override
    public final void onJumpPersonDetail(String url) {
        runOnUiThread(new PageActionTask(this, url, 0));
    }
}
