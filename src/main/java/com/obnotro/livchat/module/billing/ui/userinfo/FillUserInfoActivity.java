/*
 * Hosts a web page where the payer fills in their details before paying. setupPage requires the
 * payload and sku extras, copies them into a FillUserInfoViewModel, logs the page view, sets up
 * the header, and registers two JavaScript interfaces and a web client on the WebView. It also
 * requests a payment token whose result the view model holds and requestToken returns. Back goes
 * through onClose, which asks for confirmation while a mandatory page is unfinished. finish always
 * returns a result Intent with a reason and a boolean result, and onDestroy unregisters the
 * activity and releases the WebView and interfaces.
 */
package com.obnotro.livchat.module.billing.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;

import midara.JsBridge;
import midara.MidaRaHost;

import app.analytics2.AnalyticsEvents;
import app.databinding.WebBinding;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.web.Destroyable;
import app.web.TaggedLogger;
import app.web.WebBridgeListener;
import crash.CrashReporter;

import billing.fillinfo.ExitConfirmDialog;
import billing.fillinfo.ExitDialogListener;
import billing.fillinfo.FillUserInfoJsBridge;
import billing.fillinfo.FillUserInfoViewModel;
import billing.fillinfo.PaymentHistoryCallback;

import guide.GuideWebViewClient;

import app.rx.RxUtils;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.dialog.DialogHelper;
import com.obnotro.livchat.module.dialog.DialogListener;
import com.obnotro.livchat.module.home.HomeDataConsumer;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FillUserInfoActivity extends VideoChatActivity<WebBinding> implements MidaRaHost,
        WebBridgeListener, DialogListener {
    /**
     * Result code for a mandatory page left unfinished; it is 0, the same value as
     * Activity.RESULT_CANCELED.
     */
    public static final int DEFAULT_RESULT_CODE = 0;
    /**
     * Maps each JavaScript interface name to its object in insertion order; every value must be a
     * Destroyable, because onDestroy copies them into a Destroyable array.
     */
    public final LinkedHashMap jsInterfaces = new LinkedHashMap();
    public GuideWebViewClient jsBridge;
    public ExitConfirmDialog exitDialog;
    public FillUserInfoViewModel viewModel;
    /**
     * When true, finish reports RESULT_CANCELED with result false, overriding the mandatory-page
     * logic.
     */
    public boolean resultCancelled = false;

    public FillUserInfoActivity() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.user_info_webview_layout;
    }

    @Override
    public final void setupPage() {
        UIHelper.applyBottomSystemBarInsetPadding(((WebBinding) binding).content);
        // Both payload and sku are required; without either one, the activity closes before the
        // view model is created.
        if (getIntent() == null || !getIntent().hasExtra("payload")
                || !getIntent().hasExtra("sku")) {
            finish();
            return;
        }

        if (getIntent() == null) {
            finish();
        } else {
            viewModel = (FillUserInfoViewModel) new androidx.lifecycle.ViewModelProvider(this).get(FillUserInfoViewModel.class);
            Intent intent = getIntent();
            if (intent != null) {
                viewModel.pageConfig = (VCProto.FillUserInfoPageConfig) intent.getParcelableExtra("payload");
                viewModel.sku = intent.getStringExtra("sku");
                viewModel.channelName = intent.getStringExtra("payment_channel");
                viewModel.channelType = intent.getStringExtra("channel_type");
                // A missing bundle extra is replaced with an empty Bundle, so sku can always be
                // added and the analytics calls have something to read.
                if ((viewModel.bundle = intent.getBundleExtra("bundle")) == null) {
                    viewModel.bundle = new Bundle();
                }
                viewModel.bundle.putString("sku", viewModel.sku);
                androidx.collection.ArrayMap params = AnalyticsEvents.newParams();
                params.putAll((java.util.Map) AnalyticsEvents.bundleParams(viewModel.bundle));
                AnalyticsEvents.sendEvent("event_payment_user_info_page_show", params);
            }
        }

        ((ArrayList) DialogHelper.getInstance().primary).add(this);

        ((WebBinding) binding).header.titleView.setText(R.string.payer_information);
        ((WebBinding) binding).header.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        ((WebBinding) binding).header.titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        ((WebBinding) binding).header.iconView.setImageResource(2131232119);
        ((WebBinding) binding).header.iconView.setImageTintList(null);
        ((WebBinding) binding).header.iconView.setRotation(UIHelper.isRTL(this) ? 180 : 0);

        ((WebBinding) binding).header.titleView.setVisibility(View.INVISIBLE);

        ((WebBinding) binding).header.iconView.setOnClickListener(new ExitDialogListener(this, 1));
        UIHelper.applyTopSystemBarInsets(((WebBinding) binding).spacer);
        ((WebBinding) binding).toolbar.getRoot().setVisibility(View.VISIBLE);

        FillUserInfoJsBridge userInfoJsBridge = new FillUserInfoJsBridge();
        userInfoJsBridge.activity = this;
        JsBridge jsInteractive = new JsBridge(this);
        jsInterfaces.put("userInfoInteractive", userInfoJsBridge);
        jsInterfaces.put("jsInteractive", jsInteractive);
        jsBridge = new GuideWebViewClient(this);

        // Exposes the interfaces to the page under the names userInfoInteractive and
        // jsInteractive, with jsBridge as the web client.
        CrashReporter.setupWebView(((WebBinding) binding).webView, jsInterfaces, null,
                jsBridge);
        viewModel.resultLiveData.observe(this,
                new HomeDataConsumer(this, 5));
        FillUserInfoViewModel model = viewModel;
        LifecycleTransformer lifecycleProvider = bindToLifecycle();
        // The token request is bound to the activity lifecycle, and both callbacks wrap the view
        // model; requestToken reads resultLiveData, which is null until a value is set.
        RxUtils.subscribeWithLifecycle(ApiProvider.requestPaymentToken(), lifecycleProvider,
                new PaymentHistoryCallback(model, 0),
                new PaymentHistoryCallback(model, 1));

        // Back does what the header's back icon does: confirm on an unfinished mandatory page, else close.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onClose();
            }
        });
    }

    @Override
    public final void initOnBackPressed() {
        super.initOnBackPressed();
        // Makes both system bars transparent and lets content draw behind them; the inset helpers
        // in setupPage pad the content and the spacer to make room.
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    /**
     * Any earlier exit dialog is dismissed first, ignoring failures, so only the newest dialog is
     * kept in exitDialog.
     */
    public final void showExitDialog() {
        try {
            if (exitDialog != null) exitDialog.dismiss();
        } catch (Exception e) {
        }
        ExitDialogListener exitListener = new ExitDialogListener(this, 0);
        ExitConfirmDialog dialog = new ExitConfirmDialog(this);
        dialog.exitListener = exitListener;
        exitDialog = dialog;
        dialog.show();

        androidx.collection.ArrayMap params = AnalyticsEvents.newParams();
        params.putAll((java.util.Map) AnalyticsEvents.bundleParams(viewModel.bundle));
        AnalyticsEvents.sendEvent("event_payment_user_info_exit_dialog_show", params);
    }

    @Override
    public final void onHelpRequested(String url, androidx.collection.ArrayMap extra) {

    }

    @Override
    public final void onUrlChanged(String url) {
        // A URL change shows the toolbar again, while onMessage hides it.
        if (binding != null) {
            ((WebBinding) binding).toolbar.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClose() {
        // Only a mandatory page that viewModel.mandatory has not yet marked done asks for
        // confirmation; a null pageConfig closes directly.
        if (viewModel.pageConfig != null && viewModel.pageConfig.isMandatory && !viewModel.mandatory) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public final void finish() {
        // viewModel is null-checked because finish can run from setupPage before it is assigned.
        Intent data = new Intent();
        data.putExtra("reason", viewModel != null ? viewModel.pendingUrl : null);
        // Results: when cancelled, RESULT_CANCELED with false; on a mandatory page, RESULT_OK with
        // true once viewModel.mandatory is set, otherwise code 0 with false; on any other page,
        // RESULT_OK with true.
        if (resultCancelled) {
            data.putExtra("result", false);
            setResult(Activity.RESULT_CANCELED, data);
        } else if (viewModel != null && viewModel.pageConfig != null && viewModel.pageConfig.isMandatory) {
            int resultCode = viewModel.mandatory ? Activity.RESULT_OK : DEFAULT_RESULT_CODE;
            data.putExtra("result", viewModel.mandatory);
            setResult(resultCode, data);
        } else {
            data.putExtra("result", true);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public final String requestToken() {
        return (String) viewModel.resultLiveData.getValue();
    }

    @Override
    public final void onLogEntry(TaggedLogger logEntry) {
    }

    @Override
    public final void onMessage(String data) {
        if (binding != null) {
            ((WebBinding) binding).toolbar.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DialogHelper.getInstance().removeListener(this);
        if (jsBridge != null) {
            // Clears the web client's reference to this activity.
            jsBridge.host = null;
        }

        if (binding == null) {
            return;
        }

        WebView webView = ((WebBinding) binding).webView;
        UIHelper.fixWebViewLeak(webView,
                (ViewGroup) webView.getParent(), (Destroyable[]) jsInterfaces.values().toArray(new Destroyable[0]));
    }
}
