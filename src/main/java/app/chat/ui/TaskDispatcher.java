/*
 * Adapts one callback type to several unrelated result handlers: each instance stores a kind code
 * plus up to three context objects, and accept() casts those objects and the incoming result
 * according to the kind. Kinds 2, 3, 7, 8 and 10 treat a response whose status is 1 (or, for kind
 * 10, above 0) as success and log analytics for both outcomes. Kind 0 ignores the result; every
 * kind not listed in the switch falls to the default branch, which expects a Boolean validity flag
 * from a text edit. Instances are immutable, so one dispatcher can be reused for repeated
 * deliveries of the same kind.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.obnotro.livchat.App;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.repository.PaymentChannelRepository;
import com.obnotro.livchat.module.billing.ui.intent.IntentPaymentActivity;
import com.obnotro.livchat.module.dialog.IllegalNameDialogFragment;
import com.obnotro.livchat.module.home.ResultDispatcher;
import com.obnotro.livchat.module.live.WebRtcLogger;
import com.obnotro.livchat.module.mine.edit.TextEditActivity;
import com.obnotro.livchat.protocol.nano.VCProto;

import app.account.AccountManager;
import androidx.collection.ArrayMap;
import app.analytics2.AnalyticsEvents;
import app.billing.channel.BrowserChannel;
import app.billing.channel.HandlerHolder;
import callback.TextCallback;
import app.config.ConfigurationPreferences;
import app.functional.JsonConsumer;
import app.payment.ChannelConfig;
import app.payment.PaymentManager;
import paymentutil.PaymentParams;
import app.profile.dialog.ResetStateAction;
import app.user.edit.TextEditSaveClickListener;
import match.attribution.AttributionTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class TaskDispatcher implements JsonConsumer {

    /**
     * Selects the switch branch in accept(); it must match the runtime types of target, value,
     * extra and the delivered result, or the casts throw ClassCastException.
     */
    public final int kind;
    /**
     * Meaning depends on kind: a presenter, repository, activity, payment channel, tracker, edit
     * listener or result map.
     */
    public final Object target;
    public final Object value;
    public final Object extra;

    /**
     * Parameter order differs from field order: kind comes last here, so callers passing
     * positional ints must put the kind code at the end.
     */
    public TaskDispatcher(Object target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public void accept(Object o) {
        // Defaults assume failure; only the kind 2 success path overwrites status, and reason
        // stays null on success.
        String status = "failed";
        String reason = null;
        switch (kind) {
            // Ignores the delivered result entirely and only forwards the stored callback and
            // binding to the presenter.
            case 0: {
                ((ChatEntryPresenter) target).hideEntry((TextCallback) value, (androidx.databinding.ViewDataBinding) extra);
                return;
            }
            case 2: {
                VCProto.PaymentChannelsV2Response response = (VCProto.PaymentChannelsV2Response) o;
                PaymentChannelRepository repository = (PaymentChannelRepository) target;
                // The cache fields are updated only on success, so on failure the listeners below
                // receive whatever channel list was cached earlier, possibly null.
                if (response != null && response.status == 1) {
                    repository.placement = (String) value;
                    repository.paymentChannels = response;
                    repository.lastUpdateTime = SystemClock.elapsedRealtime();
                    status = "success";
                } else {
                    reason = response == null ? "null response" : "invalid response";
                }
                AnalyticsEvents.logPaymentChannelLoad(status, reason, response);
                // Listeners are notified on both outcomes, then the optional one-off listener in
                // extra gets the same cached value.
                repository.notifyListeners(repository.paymentChannels);
                ResultDispatcher listener = (ResultDispatcher) extra;
                if (listener != null) {
                    listener.onResult(repository.paymentChannels);
                }
                return;
            }
            case 3: {
                VCProto.PaymentOrderResponse response = (VCProto.PaymentOrderResponse) o;
                IntentPaymentActivity activity = (IntentPaymentActivity) target;
                Bundle bundle = (Bundle) value;
                String channelCode = (String) extra;
                // The merged bundle becomes the activity's paymentBundle; orderBundle and
                // activity.paymentBundle are the same object, so the failure branch's "from" key
                // lands in the activity's bundle too.
                Bundle orderBundle = activity.paymentBundle = PaymentParams.withOrderResponse(bundle, response, channelCode);
                if (response != null && response.status == 1) {
                    bundle.putString("orderId", response.orderId);
                    AnalyticsEvents.logPaymentCreateOrderResult("success", null, bundle, null);
                    Intent intent = PaymentParams.buildIntent(activity.paymentBundle, response, channelCode);
                    try {
                        // launch_type is written before the analytics event is built, because the
                        // event copies it back out of the bundle.
                        if (activity.startType == 1) {
                            activity.paymentBundle.putString("launch_type", "startActivity");
                        } else {
                            activity.paymentBundle.putString("launch_type", "startActivityForResult");
                        }
                        Bundle launchBundle = activity.paymentBundle;
                        ArrayMap params = AnalyticsEvents.newParams();
                        params.putAll((java.util.Map) AnalyticsEvents.bundleParams(launchBundle));
                        params.put("launch_type", launchBundle.getString("launch_type"));
                        params.put("url_type", launchBundle.getString("url_type"));
                        params.put("auto_launch", launchBundle.getString("auto_launch"));
                        AnalyticsEvents.sendEvent("event_payment_intent_launch", params);
                        // startType 1 launches without waiting for a result; any other value uses
                        // request code 11, which the activity must match when the result returns.
                        if (activity.startType == 1) {
                            activity.startActivity(intent);
                        } else {
                            activity.startActivityForResult(intent, 11);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.paymentBundle.putString("from", "startPay");
                        String message = e.getMessage();
                        AnalyticsEvents.logPaymentLaunchResult("failed", "Launch UPI APP Error", activity.paymentBundle, message);
                        activity.handlePaymentResult("failed", "exception", null);
                    }
                } else {
                    orderBundle.putString("from", "upiPurchase");
                    AnalyticsEvents.logPaymentCreateOrderResult("failed", "error response", bundle, null);
                    activity.showOrderFailedDialog();
                }
                return;
            }
            case 4: {
                // Fires once the upload request completes; the response content is not inspected,
                // so the cleanup below runs for any outcome.
                VCProto.WebrtcLogCollectionResponse response = (VCProto.WebrtcLogCollectionResponse) o;
                Objects.toString(response);
                // Clears the same key from both the logger preferences and the uploading-state
                // preferences, and deletes the uploaded file held in extra.
                SharedPreferences.Editor editor = WebRtcLogger.getLoggerPrefs().edit();
                String key = (String) value;
                editor.remove(key).apply();
                ((File) extra).delete();
                App.instance.getSharedPreferences("LiveLoggerUploading", 0).edit().remove(key).commit();
                return;
            }
            case 7: {
                VCProto.UpdateManualPersonalInfoV2Response response = (VCProto.UpdateManualPersonalInfoV2Response) o;
                // Insertion order of the LinkedHashMap is kept when copied into the event params,
                // so the order of the put calls decides key order in the logged event.
                Map resultParams = (LinkedHashMap) target;
                ResetStateAction onFailure = (ResetStateAction) extra;
                if (response != null) {
                    int responseStatus = response.status;
                    // value holds the success action and extra the failure action; exactly one of
                    // them runs per response.
                    if (responseStatus == 1) {
                        resultParams.put("result", "Success");
                        ((ResetStateAction) value).invoke();
                    } else {
                        resultParams.put("reason", String.valueOf(responseStatus));
                        resultParams.put("result", "Failure");
                        onFailure.invoke();
                    }
                } else {
                    // A null response counts as failure with reason "data is null"; a non-null
                    // failing response records its numeric status as the reason.
                    onFailure.invoke();
                    resultParams.put("result", "Failure");
                    resultParams.put("reason", "data is null");
                }
                ArrayMap params = AnalyticsEvents.newParams();
                params.putAll(resultParams);
                AnalyticsEvents.getSender().log("event_improve_profile_result", params);
                return;
            }
            case 8: {
                VCProto.PaymentOrderResponse response = (VCProto.PaymentOrderResponse) o;
                BrowserChannel channel = (BrowserChannel) target;
                // The loading indicator is dismissed first so it closes on every outcome,
                // including the error paths.
                channel.dismissLoading();
                Bundle bundle = (Bundle) value;
                ChannelConfig config = channel.callback;
                if (response != null && response.status == 1) {
                    bundle.putString("orderId", response.orderId);
                    AnalyticsEvents.logPaymentCreateOrderResult("success", null, bundle, null);
                    // An empty intent string routes straight to a custom tab with a HandlerHolder;
                    // otherwise the installed handling apps decide between a chooser and a plain
                    // custom tab.
                    boolean noIntent = TextUtils.isEmpty(response.intentString);
                    SkuItem item = (SkuItem) extra;
                    if (!noIntent) {
                        ArrayList apps = channel.resolveAppList(channel.context);
                        if (apps != null && !apps.isEmpty()) {
                            // showAppChooser returning false is reported as a missing fragment
                            // manager error to the payment manager.
                            if (!channel.showAppChooser(apps, item, response)) {
                                ((PaymentManager) config).showError("fragment manager null", null);
                            }
                        } else {
                            // No app resolved the intent, so the order falls back to a custom tab
                            // without a handler.
                            channel.launchCustomTab(item, response, null);
                        }
                    } else {
                        channel.launchCustomTab(item, response, new HandlerHolder(channel));
                    }
                } else {
                    AnalyticsEvents.logPaymentCreateOrderResult("failed", "error response", bundle, null);
                    ((PaymentManager) config).showError("error response", null);
                }
                return;
            }
            case 10: {
                VCProto.GetAttributionResultResponse response = (VCProto.GetAttributionResultResponse) o;
                String requestSource = (String) value;
                AttributionTracker tracker = (AttributionTracker) target;
                if (response != null) {
                    // Any positive status is success; null or a status of 0 or below falls through
                    // to the retry path at the end of this case.
                    if (response.status > 0) {
                        ConfigurationPreferences.getInstance().setBoolean("first_open", false);
                        if (!TextUtils.isEmpty((String) extra)) {
                            // Stored attribution parameters are cleared only when extra held a
                            // non-empty string, so they are consumed once a successful result
                            // arrives.
                            ConfigurationPreferences.getInstance().setString("adjust_attribution_params", "");
                        }
                        // Resets the retry back-off state so a later failure starts again from a
                        // 10 second delay and zero attempts.
                        tracker.retryDelaySeconds = 10;
                        tracker.retryCount = 0;
                        String mediaSource = response.mediaSource;
                        String campaign = response.campaign;
                        String adset = response.adset;
                        ConfigurationPreferences.getInstance().setString("ad_channel_net_work", mediaSource);
                        ConfigurationPreferences.getInstance().setString("ad_channel_campaign", campaign);
                        ConfigurationPreferences.getInstance().setString("ad_channel_ad_group", adset);
                        AttributionTracker.reportAttributionResult(requestSource, true, response, null);
                        HashMap map = new HashMap<>();
                        map.put("media_source", mediaSource);
                        map.put("campaign", campaign);
                        map.put("adgroup", adset);
                        // The stored instance id defaults to an empty string when absent, so the
                        // user property map always has four keys.
                        map.put("firebase_instance_id", ConfigurationPreferences.getInstance().preferences.getString("fb_app_instance_id", ""));
                        if (map.size() >= 1) {
                            AnalyticsEvents.getSender().updateUserProperties(map);
                        }
                        long coolDown = response.coolDown;
                        // A cool-down of -1 stops any further attribution requests
                        if (-1L == coolDown) {
                            ConfigurationPreferences.getInstance().setLong(-1L, "next_request");
                            Handler handler = tracker.handler;
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                        } else {
                            // next_request is stored in epoch seconds: for a current time of
                            // 1,000,000 s and a coolDown of 3,600, the next request is allowed at
                            // 1,003,600.
                            ConfigurationPreferences.getInstance().setLong(System.currentTimeMillis() / 1000L + coolDown, "next_request");
                            tracker.scheduleNextRequest();
                        }
                        // Account info is fetched twice; the main info and free call requests are
                        // only sent when a copy exists and its jid is non-empty.
                        if (AccountManager.getInstance().getAccountInfoCopy() != null
                                && !TextUtils.isEmpty(AccountManager.getInstance().getAccountInfoCopy().jid)) {
                            AccountManager.getInstance().requestMainInfo(null);
                            AccountManager.getInstance().requestFreeCall();
                        }
                        // Returning here keeps the success path from also running the retry and
                        // failure report below.
                        return;
                    }
                }
                tracker.scheduleRetry();
                AttributionTracker.reportAttributionResult(requestSource, false, response,
                        response == null ? "response is null" : String.valueOf(response.status));
                return;
            }
            default: {
                // Unboxing fails with a NullPointerException if the check delivers null, so
                // callers must pass a non-null Boolean.
                Boolean valid = (Boolean) o;
                TextEditActivity activity = ((TextEditSaveClickListener) target).activity;
                // Loading is hidden before either branch so the screen is never left blocked after
                // validation.
                activity.hideLoading();
                if (valid) {
                    Intent intent = (Intent) value;
                    intent.putExtra("text", (String) extra);
                    // The edited text goes back on the stored intent with result code -1,
                    // Activity.RESULT_OK, and the editor closes.
                    activity.setResult(-1, intent);
                    activity.finish();
                } else {
                    int requestCode = activity.requestCode;
                    IllegalNameDialogFragment dialog = new IllegalNameDialogFragment();
                    Bundle bundle = new Bundle();
                    // The activity's request code is passed on so the dialog can tell which field
                    // was rejected.
                    bundle.putInt("requestCode", requestCode);
                    dialog.setArguments(bundle);
                    dialog.show(activity.getSupportFragmentManager(), "IllegalNameFragment");
                }
                return;
            }
        }
    }

}
