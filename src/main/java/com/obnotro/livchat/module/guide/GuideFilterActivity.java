/*
 * Shows a guide web page in a WebView and sends the user to the home screen once the page reports
 * a result, fails to load, or runs out of time. bindDataBinding inflates the layout, and if that
 * fails initViews finds a null binding and goes straight to home. initViews sets up the WebView,
 * attaches the JavaScript bridge and clients, schedules the timeout message and starts the load.
 * Outcomes arrive as Handler messages on the main looper, and handleMessage logs an analytics
 * event and launches home for each. onDestroy drops pending messages and tears down the WebView.
 */
package com.obnotro.livchat.module.guide;

import androidx.collection.ArrayMap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.databinding.DataBindingUtil;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.dialog.BackPressCallback;
import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.utility.LocaleManager;
import com.obnotro.livchat.utility.UIHelper;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;
import app.databinding.WebViewBinding2;
import guide.GuideChromeClient;
import guide.GuideJsBridge;
import guide.GuideWebViewClient;

public class GuideFilterActivity extends VideoChatActivity<WebViewBinding2> implements Handler.Callback {

    /**
     * Main-looper handler with this activity as its callback, so the timeout message and any
     * outcome messages reach handleMessage on the UI thread.
     */
    public Handler handler;

    /**
     * Wall-clock milliseconds at which the page load was started.
     */
    public long startTime = 0l;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    public final void initViews() {
        // A null binding means inflation failed in bindDataBinding, so the guide is marked as
        // shown and home opens with this intent's extras.
        if (binding == null) {
            ConfigurationPreferences.getInstance().setBoolean("has_show_guide_filter_page", true);
            HomeActivity.launchClearTaskWithExtras(this, getIntent() == null ? null : getIntent().getExtras());
            finish();
            return;
        }

        // Reads the stored open count, adds one and writes it back; handleMessage reports this
        // count as open_count in every event.
        ConfigurationPreferences.getInstance().setInt(ConfigurationPreferences.getInstance().readInt("guide_page_open_count")+1,"guide_page_open_count");

        String url = getIntent().getStringExtra("guideUrl");
        handler = new Handler(Looper.getMainLooper(), this);
        UIHelper.applyTopSystemBarInsetMargin(binding.webView);
        WebView webView = binding.webView;
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(false);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        // Exposes GuideJsBridge to page scripts under the name ClientJs, which works only because
        // JavaScript is enabled above.
        webView.addJavascriptInterface(new GuideJsBridge(this), "ClientJs");
        webView.setWebChromeClient(new GuideChromeClient());
        webView.setWebViewClient(new GuideWebViewClient(this));
        //20 seconds timeout
        handler.sendMessageDelayed(handler.obtainMessage(10030),20000);
        startTime = System.currentTimeMillis();
        // Appends the app locale as language_country: a guideUrl ending in /guide with an English
        // (US) locale loads /guide?lang=en_US.
        webView.loadUrl(url + "?lang=" + LocaleManager.getInstance().getAppLocale().getLanguage() + "_" + LocaleManager.getInstance().getAppLocale().getCountry());

        // The Lottie loading view stays visible until hideLoading is called.
        showLoading();

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(true,1));

    }

    @Override
    public final void initBackPressHandler() {
        super.initBackPressHandler();
        // Both scrims are transparent, so content draws behind the status and navigation bars; the
        // inset margin applied to the WebView in initViews keeps it below the status bar.
        SystemBarStyle style = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, style, style);

    }

    @Override
    public final void bindDataBinding() {
        try {
            // On failure the guide is marked shown and home opens, the same fallback initViews
            // runs when it finds no binding.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
        } catch (Exception e) {
            ConfigurationPreferences.getInstance().setBoolean("has_show_guide_filter_page", true);
            HomeActivity.launchClearTaskWithExtras(this, getIntent() == null ? null : getIntent().getExtras());
            finish();
        }
    }

    @Override
    public final void showLoading() {
        binding.lottieView.changeVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        binding.lottieView.changeVisibility(View.GONE);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Message 10020 carries the guide result, and msg.obj must be a String; it is logged as
        // type, stored as guide_page_result, and the guide is marked shown before home launches.
        if(msg.what==10020){
            String type = (String)msg.obj;
            int count = ConfigurationPreferences.getInstance().readInt("guide_page_open_count");
            ArrayMap params = AnalyticsEvents.newParams();
            params.put("user_jid", AccountManager.getCurrentJid());
            params.put("type",type);
            params.put("open_count",count);
            AnalyticsEvents.sendEvent("event_guide_result",params);

            ConfigurationPreferences.getInstance().setString("guide_page_result", (String) msg.obj);
            ConfigurationPreferences.getInstance().setBoolean("has_show_guide_filter_page", true);
            HomeActivity.launchClearTask(this);
            overridePendingTransition(R.anim.fade_in, R.anim.slide_left_out);
            return true;
        }else if(msg.what==10030){
            int count = ConfigurationPreferences.getInstance().readInt("guide_page_open_count");
            ArrayMap params = AnalyticsEvents.newParams();
            params.put("user_jid", AccountManager.getCurrentJid());
            params.put("open_count",count);
            AnalyticsEvents.sendEvent("event_guide_load_time_out",params);

            HomeActivity.launchClearTask(this);
            overridePendingTransition(R.anim.fade_in, R.anim.slide_left_out);
            return true;
        }else if(msg.what==10040){
            int count = ConfigurationPreferences.getInstance().readInt("guide_page_open_count");
            ArrayMap params = AnalyticsEvents.newParams();
            params.put("user_jid", AccountManager.getCurrentJid());
            params.put("open_count",count);
            AnalyticsEvents.sendEvent("event_guide_load_error",params);
            HomeActivity.launchClearTask(this);
            overridePendingTransition(R.anim.fade_in, R.anim.slide_left_out);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing all pending messages stops the 20-second timeout from running after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (binding != null && binding.webView != null) {
            // clearCache(false) clears only the in-memory cache and keeps disk files; the view is
            // then emptied and destroyed.
            binding.webView.clearCache(false);
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
    }
}
