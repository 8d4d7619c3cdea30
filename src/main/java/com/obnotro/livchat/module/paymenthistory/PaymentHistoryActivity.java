/*
 * Hosts the payment history page in a WebView. initView reads the target_url extra and finishes
 * with a toast when it is null or empty. Otherwise it installs a JsBridge and a GuideWebViewClient
 * on the WebView, shows the loading state and requests a payment token bound to this lifecycle.
 * The page calls back into this activity through MidaRaHost and WebBridgeListener: requestToken,
 * onClose, onHelpRequested, onUrlChanged and onMessage. onDestroy undoes the dialog-listener
 * registration and the bridge wiring that initView sets up.
 */
package com.obnotro.livchat.module.paymenthistory;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;

import crash.CrashReporter;

import midara.MidaRaHost;
import midara.JsBridge;
import midara.PaymentHistoryResultConsumer;

import app.rx.RxUtils;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.dialog.DialogListener;
import com.obnotro.livchat.module.dialog.DialogHelper;
import com.obnotro.livchat.utility.UIHelper;

import guide.GuideWebViewClient;

import app.web.WebBridgeListener;
import app.web.TaggedLogger;
import app.web.Destroyable;

import app.databinding.WebViewBinding;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import support.AiHelpClient;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.garrimex.config.ApiConfig;
import net.garrimex.init.GarriMexSupport;

public class PaymentHistoryActivity extends VideoChatActivity<WebViewBinding> implements DialogListener, MidaRaHost, WebBridgeListener {

    public static final int NO_FLAG = 0;
    /**
     * Read from the target_url extra; initView finishes the activity when this is null or empty.
     */
    public String targetUrl = null;
    /**
     * Handed to the page by requestToken; this class only reads it.
     */
    public String returnUrl;
    public JsBridge jsInteractive = null;
    public GuideWebViewClient jsBridge;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_payment_history;
    }

    @Override
    public final void initView() {
        ((ArrayList) DialogHelper.getInstance().primary).add(this);

        UIHelper.applyTopSystemBarInsetHeight(binding.spacer);
        UIHelper.applyBottomSystemBarInsetPadding(binding.container);

        Intent intent = getIntent();
        // Any exception from getStringExtra is printed and leaves targetUrl unchanged: null on
        // first start, or the previous URL when initView reruns from onNewIntent.
        try {
            targetUrl = intent.getStringExtra("target_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TextUtils.isEmpty treats null and "" the same, so both take this path.
        if (TextUtils.isEmpty(targetUrl)) {
            Toast.makeText(getApplicationContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        WebView webView = binding.webView;
        jsInteractive = new JsBridge(this);
        // The bridge object is keyed by the name jsInteractive and given to
        // CrashReporter.setupWebView together with the client.
        Map<String, Object> jsbHandler = new LinkedHashMap<>();
        jsbHandler.put("jsInteractive", jsInteractive);

        // The client keeps this activity as its host; onDestroy clears that field so the client
        // stops referring to a destroyed activity.
        jsBridge = new GuideWebViewClient(this);
        CrashReporter.setupWebView(webView, jsbHandler, null, jsBridge);

        webView.setBackgroundColor(0xFFFFFFFF);

        binding.titleBinding.textView.setText(R.string.loading);

        showLoading();
        // The payment token request reports back through the two result consumers (success, error).
        RxUtils.subscribeWithLifecycle(ApiProvider.requestPaymentToken(), bindToLifecycle(),
                new PaymentHistoryResultConsumer(this, 0),
                new PaymentHistoryResultConsumer(this, 1));


        AnalyticsEvents.logSimpleEvent("event_payment_history_page_show");

        // Registering with this as lifecycle owner ties the callback to the activity, and it is
        // dropped when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back walks the page's own history first, then leaves the screen.
                if (binding != null && binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public final void initListeners() {
        super.initListeners();
        // Both the light and dark variants use transparent colours, so the status and navigation
        // bars stay transparent in either theme.
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    /**
     * Log entries from the bridge are ignored.
     */
    @Override
    public final void onLogEntry(TaggedLogger entry) {

    }

    @Override
    public final String requestToken() {
        // Returns whatever returnUrl holds at the moment of the call, which may be null.
        return this.returnUrl;
    }

    @Override
    public final void onClose() {
        // finish is posted through runOnUiThread so that it runs on the main thread whichever
        // thread the bridge calls from.
        runOnUiThread(this::finish);
    }

    @Override
    public final void onHelpRequested(String orderId, ArrayMap tags) {
        // The support user id is the account part of the jid followed by the order id.
        String memberId = AccountManager.getCurrentJid();
        if (!TextUtils.isEmpty(memberId)) {
            // Only the part before the first @ is kept. For example, a jid of abc@xyz with orderId
            // 9 gives abc_order_9. An empty or null jid is used unchanged, and string
            // concatenation turns null into the text null.
            int index = memberId.indexOf("@");
            if (index >= 0 && index < memberId.length()) {
                memberId = memberId.substring(0, index);
            }
        }
        String garriMexUID = memberId + "_order_" + orderId;

        // The client is initialised before setUserInfo and the support screen use it.
        AiHelpClient.init();
        // Any failure while setting up or showing the support screen is printed and swallowed; in
        // that case the pay_help_click event is not sent.
        try {
            String description = App.instance.getString(R.string.recharge_auto_recevie_message);
            AiHelpClient.setUserInfo(garriMexUID, description, tags);
            ApiConfig.Builder builder = new ApiConfig.Builder();
            builder.setEntranceId(AiHelpClient.entranceId)
                    .setWelcomeMessage(description);
            GarriMexSupport.show(builder.build());
            ArrayMap params = AnalyticsEvents.newParams();
            params.put("uid", garriMexUID);
            params.put("source", "payment_history");
            AnalyticsEvents.sendEvent("event_pay_help_click", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUrlChanged(String url) {
        // A URL change brings back the title bar that onMessage hides.
        if (binding != null) {
            binding.titleBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onMessage(String message) {
        if (binding != null) {
            binding.titleBinding.getRoot().setVisibility(View.GONE);
        }

    }

    @Override
    public final void onDestroy() {
        // Teardown order: leave the dialog listener list, detach the client's host, then release
        // the WebView, but only while the binding still exists.
        super.onDestroy();
        DialogHelper.getInstance().removeListener(this);
        GuideWebViewClient client = jsBridge;
        if (client != null) {
            client.host = null;
        }
        if (this.binding == null) {
            return;
        }
        // The JsBridge is passed as a Destroyable so it is released together with the WebView and
        // its container.
        UIHelper.fixWebViewLeak(binding.webView, binding.container, new Destroyable[]{jsInteractive});
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in initView return the new target_url. initView then runs the
        // whole setup again, including a new bridge and a new token request.
        setIntent(intent);
        initView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (binding != null) {
            // Pauses the WebView together with the activity; onResume resumes it.
            binding.webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (binding != null) {
            binding.webView.onResume();
        }
    }
}
