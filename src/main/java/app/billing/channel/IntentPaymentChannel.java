/*
 * Pays for a SKU through an app installed on the device, as the "INTENT" channel. launch checks
 * the SKU and may first show a channel sheet, then resolveInstalledApp looks for apps. If
 * findDirectApp names a package, startIntentPage opens IntentPaymentActivity directly; otherwise
 * an app chooser is shown. When no app is found, the first backup channel is tried if its config
 * covers the SKU, and a toast is shown if not. Only element 0 of channel.backUpChannels feeds
 * unknownBillingResult, getBackupChannelKey and fallbackToChannel. fragmentManager is shared by
 * copy and cleared by release.
 */
package app.billing.channel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment;

import com.obnotro.livchat.App;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.ui.intent.IntentPaymentActivity;
import com.obnotro.livchat.module.billing.ui.intent.UpiAppChooserFragment;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;

import app.analytics2.AnalyticsEvents;
import androidx.collection.ArrayMap;
import app.payment.ChannelConfig;
import app.payment.PaymentManager;

public final class IntentPaymentChannel extends ChannelHandler {

    public IntentPaymentChannel(Context context, ChannelConfig callback) {
        super(context, callback);
    }

    @Override
    public ChannelHandler copy() {
        // The new handler shares context, callback and fragmentManager, gets the same channel
        // through applyChannel, and has the extras entries put into its own bundle.
        ChannelHandler handler = new IntentPaymentChannel(context, callback);
        handler.applyChannel(channel);
        handler.extras.putAll(extras);
        handler.fragmentManager = fragmentManager;
        return handler;
    }

    @Override
    public Object clone() {
        // Returns copy() instead of Object's field-by-field clone, so a clone is built the same
        // way as a copy.
        return copy();
    }

    @Override
    public String getChannelType() {
        return "INTENT";
    }

    @Override
    public void startFlow() {
    }

    /**
     * Checks whether the first backup channel can take productId. It fails with a reason if the
     * channel, the backup array, the first backup, its icon2 or its payInfos is missing or empty,
     * and succeeds only if a payInfo's sku equals productId. Example: payInfo skus "a" and "b"
     * with productId "b" give true; productId "c" gives "sku mismatch".
     */
    @Override
    public ChannelCheckResult unknownBillingResult(String productId) {
        VCProto.PaymentChannel currency = channel;
        if (currency == null || currency.backUpChannels == null) {
            return new ChannelCheckResult(false, "Payment Channel null");
        }

        VCProto.PaymentChannel[] backUpChannels = currency.backUpChannels;
        if (backUpChannels.length < 1) {
            return new ChannelCheckResult(false, "Backup Channel null or empty");
        }

        VCProto.PaymentChannel backup = backUpChannels[0];
        if (backup == null) {
            return new ChannelCheckResult(false, "Backup Channel item null");
        }

        if (TextUtils.isEmpty(backup.icon2)) {
            return new ChannelCheckResult(false, "Backup Channel icon null");
        }

        VCProto.PayInfo[] payInfos = backup.payInfos;
        if (payInfos == null) {
            return new ChannelCheckResult(false, "no payInfo config");
        }

        // TextUtils.equals counts two nulls as equal, so a null productId matches a payInfo whose
        // sku is null.
        for (VCProto.PayInfo payInfo : payInfos) {
            if (TextUtils.equals(payInfo.sku, productId)) {
                return new ChannelCheckResult(true, "No Error");
            }
        }

        return new ChannelCheckResult(false, "sku mismatch");
    }

    /**
     * A SKU that fails isValidSku reports a failure and stops. If there is a user info page,
     * resolveInstalledApp is passed to showChannelSheet as a callback instead of running right
     * away.
     */
    @Override
    public void launch(Context context, SkuItem item, SelectPaymentFragment listener) {
        if (!isValidSku(item)) {
            reportFailure(item, "invalid skuItem", null);
            return;
        }

        if (hasUserInfoPage()) {
            showChannelSheet(item, () -> resolveInstalledApp(context, item, listener));

        } else {
            resolveInstalledApp(context, item, listener);
        }
    }

    @Override
    public void release() {
        // resolveInstalledApp takes the manager from a VideoChatActivity context again if it is
        // needed after this.
        fragmentManager = null;
        dismissLoading();
    }

    @Override
    public void onSkuSelected(SkuItem item) {
        // Does nothing if the backup check fails. Otherwise it logs a "click" spare-payment launch
        // and hands the item to fallbackToChannel with a null listener.
        ChannelCheckResult currencyResult = unknownBillingResult(item.getProductId());

        if (!currencyResult.available) {
            return;
        }

        Bundle logBundle = new Bundle(extras);
        logBundle.putString("sku", item.getProductId());
        AnalyticsEvents.logSparePaymentLaunch(logBundle, "click", getBackupChannelKey(), false);

        fallbackToChannel(item, "click_backup", null);
    }

    /**
     * Builds "channelName_channelType" from the first backup, e.g. name "upi" and type "WEBVIEW"
     * give "upi_WEBVIEW". It returns null when there is no backup, and a null field is appended as
     * "null".
     */
    public String getBackupChannelKey() {
        if (channel == null) {
            return null;
        }

        VCProto.PaymentChannel[] backups = channel.backUpChannels;
        if (backups == null || backups.length < 1) {
            return null;
        }

        VCProto.PaymentChannel backup = backups[0];
        if (backup == null) {
            return null;
        }

        return new StringBuilder()
                .append(backup.channelName)
                .append("_")
                .append(backup.channelType)
                .toString();
    }

    /**
     * Launches the first backup channel for the item, if it is configured and supported.
     *
     * @return whether the backup channel had pay info for the item's sku
     */
    public boolean fallbackToChannel(SkuItem item, String errorType, SelectPaymentFragment listener) {
        boolean isFallback = false;

        // Needs a non-null channel with at least one backup. Both callers here call this only
        // after unknownBillingResult has reported available, which checks both.
        VCProto.PaymentChannel backup = channel.backUpChannels[0];

        if (backup == null) {
            return isFallback;
        }

        if (callback == null) {
            return isFallback;
        }

        // The ChannelConfig given to the constructor must be a PaymentManager for this cast to
        // hold.
        PaymentManager pm = (PaymentManager) callback;

        if (TextUtils.equals(backup.channelType, "GOOGLEPAY")) {
            AnalyticsEvents.logPaymentChannelShowFailed("google pay not supported for fallback", null);
            return false;
        }

        // The registered handler for the backup's channelType is looked up and then copied, so the
        // per-launch fields set below change only the copy.
        ChannelHandler handler = pm.handlers.get(backup.channelType);

        if (handler == null) {
            AnalyticsEvents.logPaymentChannelShowFailed("channel not found for fallback:" + backup.channelType, null);
            return false;
        }

        handler = handler.copy();
        VCProto.PayInfo[] payInfos = backup.payInfos;

        if (payInfos == null) {
            AnalyticsEvents.logPaymentChannelShowFailed("payInfos null for fallback:" + backup.channelType, null);
            return false;
        }

        // The first payInfo whose sku matches builds the entry, keyed by the copy's hashCode. The
        // backup is applied, the copy is added to activeHandlers, and the result becomes true.
        for (VCProto.PayInfo info : payInfos) {
            if (TextUtils.equals(info.sku, item.getProductId())) {
                handler.handler = PaymentManager.buildChannelEntry(info, backup, item, handler.hashCode());
                handler.applyChannel(backup);
                pm.activeHandlers.add(handler);
                isFallback = true;
                break;
            }
        }
        // The copy is launched even when no payInfo matched; in that case it keeps the copied
        // channel, gets no entry, and false is returned.
        handler.launchSource = errorType;
        handler.launch(pm.context, item, listener);

        return isFallback;
    }

    public void resolveInstalledApp(Context context, SkuItem item, SelectPaymentFragment listener) {

        ArrayList<String> appList = resolveAppList(context);

        // A null or empty app list both take the else branch below.
        if (appList != null && !appList.isEmpty()) {
            launchSource = "resolve_success";

            String packageName = findDirectApp(appList);

            if (!TextUtils.isEmpty(packageName)) {
                startIntentPage(packageName, item, true);
                return;
            }

            // If no fragment manager was set, it is taken from the context when that is a
            // VideoChatActivity. Otherwise a failure is reported.
            if (fragmentManager == null) {
                Context context1 = this.context;
                if (context1 instanceof VideoChatActivity) {
                    VideoChatActivity baseActivity = (VideoChatActivity) context1;
                    fragmentManager = baseActivity.getSupportFragmentManager();
                }
            }

            if (fragmentManager == null) {
                reportFailure(item, "fragment manager null", null);
                return;
            }

            // The chooser gets its own copy of the list, this handler and the channel icon. The
            // show event carries the extras plus the sku.
            ArrayList<String> target = new ArrayList<>(appList);
            UpiAppChooserFragment.newInstance(target, this, item, channel.icon, null)
                    .show(fragmentManager, UpiAppChooserFragment.class.getSimpleName());
            String sku = item.getProductId();
            ArrayMap params = AnalyticsEvents.newParams();
            params.putAll((java.util.Map) AnalyticsEvents.bundleParams(extras));
            params.put("sku", sku);
            AnalyticsEvents.sendEvent("event_payment_choose_app_page_show", params);
        } else {
            // With no app installed, the backup result is logged whether or not it is available.
            // Fallback is attempted only when it is available.
            ChannelCheckResult checkResult = unknownBillingResult(item.getProductId());

            Bundle logBundle = new Bundle(extras);
            logBundle.putString("sku", item.getProductId());
            AnalyticsEvents.logSparePaymentShowResult(checkResult.available, checkResult.reason, logBundle, getBackupChannelKey(), true);

            boolean isFallback = false;
            if (checkResult.available) {
                AnalyticsEvents.logSparePaymentLaunch(logBundle, "not_installed_app", getBackupChannelKey(), true);
                isFallback = fallbackToChannel(item, "resolve_fallback", listener);
            }

            // Runs both when the backup is unavailable and when fallbackToChannel returned false.
            // The toast appears only if there is a description, but the not-installed event is
            // always logged.
            if (!isFallback) {
                String noAppTip = getNoAppDescription();
                if (!TextUtils.isEmpty(noAppTip)) {
                    Toast.makeText(App.instance, noAppTip, Toast.LENGTH_SHORT).show();
                }
                AnalyticsEvents.logPaymentNotInstalled(extras, item.getProductId());
            }
        }
    }

    /**
     * The defaults of 30 and 0 apply when channel or its intentConfig is missing.
     */
    public void startIntentPage(String targetApp, SkuItem skuItem, boolean autoLaunch) {
        int pendingTimeOut = 30;
        int startType = 0;

        if (channel != null && channel.intentConfig != null) {
            pendingTimeOut = channel.intentConfig.pendingTimeOut;
            startType = channel.intentConfig.startActivityType;
        }

        // This local bundle hides the extras field, and the analytics params are built from it
        // before auto_launch is added.
        Bundle extras = buildBundle(skuItem, targetApp);

        String sku = skuItem.getProductId();
        ArrayMap params = AnalyticsEvents.newParams();
        params.putAll((java.util.Map) AnalyticsEvents.bundleParams(extras));
        params.put("sku", sku);
        params.put("auto_launch", String.valueOf(autoLaunch));
        AnalyticsEvents.sendEvent("event_payment_intent_page_show", params);

        extras.putString("auto_launch", String.valueOf(autoLaunch));

        // IntentPaymentActivity gets the bundle under "extra_data" and the timeout and start type
        // as int extras.
        Intent intent = new Intent(context, IntentPaymentActivity.class);
        intent.putExtra("extra_data", extras);
        intent.putExtra("pendingTimeOut", pendingTimeOut);
        intent.putExtra("startType", startType);

        context.startActivity(intent);
    }
}
