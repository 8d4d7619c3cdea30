/*
 * Base for payment channels. It holds the context, a callback that is cast to PaymentManager to
 * show errors, the configured PaymentChannel, and an extras Bundle that every order bundle starts
 * from. applyChannel copies channel data into extras, and buildBundle layers sku and channel
 * fields over a copy of them. The helpers read the channel's intent and user-info settings to pick
 * apps, find a description for missing apps, and decide whether a user-info sheet comes first.
 * Subclasses share the loading dialog and fragment manager and supply the flow through launch,
 * release and copy.
 */
package app.billing.channel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment;

import app.payment.ChannelConfig;
import app.payment.PaymentManager;
import billing.fillinfo.PaymentDialogFragment;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.ui.intent.PaymentOption;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.BillingProgressDialog;
import payment.PaymentChannelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChannelHandler {
    public final Context context;
    /**
     * Every error path casts this to PaymentManager, so it must be one at runtime whenever an
     * error is shown.
     */
    public final ChannelConfig callback;
    /**
     * Seeded with channel_type in the constructor and updated by applyChannel. buildBundle copies
     * it, so later changes do not touch bundles already built.
     */
    public final Bundle extras = new Bundle();
    public VCProto.PaymentChannel channel;
    public BillingProgressDialog progressDialog;
    public PaymentOption handler;
    public FragmentManager fragmentManager;
    public String launchSource = null;

    public ChannelHandler(Context context, ChannelConfig callback) {
        this.context = context;
        this.callback = callback;
        // getChannelType runs from the constructor before subclass fields are set, so an override
        // must return a value that needs no instance state, as BrowserChannel's literal does.
        this.extras.putString("channel_type", getChannelType());
    }

    /**
     * Returns false for a null sku or an empty product id; launch refuses such skus.
     */
    public static boolean isValidSku(SkuItem skuItem) {
        return (skuItem == null || TextUtils.isEmpty(skuItem.getProductId())) ? false : true;
    }

    public abstract String getChannelType();

    public abstract void startFlow();

    public abstract void launch(Context context, SkuItem skuItem, SelectPaymentFragment launch);

    public abstract void release();

    public abstract ChannelHandler copy();

    public void onStart() {
    }

    public void onSkuSelected(SkuItem skuItem) {
    }

    /**
     * Returns the first entry of the channel's directApps that appears in the list, so the
     * configured order wins: directApps [p, q] with list [q, p] gives p. Returns null when there
     * is no channel, no intent config or no match.
     */
    public final String findDirectApp(ArrayList<String> arrayList) {
        VCProto.PaymentChannel paymentChannel = this.channel;
        if (paymentChannel != null) {
            VCProto.IntentConfig intentConfig = paymentChannel.intentConfig;
            if (intentConfig != null) {
                String[] strArr = intentConfig.directApps;
                if (strArr != null && strArr.length > 0) {
                    for (String str : strArr) {
                        if (arrayList.contains(str)) {
                            return str;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Works on a copy of extras, and a null packageName is still stored under package_name.
     * Channel fields overwrite those from extras only when a channel is set. Price micros become
     * units, so 1990000 gives 1.99.
     */
    public final Bundle buildBundle(SkuItem skuItem, String packageName) {
        Bundle bundle = new Bundle(this.extras);
        bundle.putString("sku", skuItem.getProductId());
        bundle.putString("currency", skuItem.getCurrency());
        bundle.putString("price", skuItem.getPrice());
        bundle.putString("package_name", packageName);
        bundle.putFloat("extra_log_discount", skuItem.getLogPurchasediscount());
        bundle.putString("launch_source", this.launchSource);
        VCProto.PaymentChannel paymentChannel = this.channel;
        if (paymentChannel != null) {
            bundle.putString("channel_type", paymentChannel.channelType);
            bundle.putString("channel_name", paymentChannel.channelName);
        }
        bundle.putDouble("extra_price_micros", skuItem.getPriceMicros() / 1000000.0d);
        return bundle;
    }

    public ChannelCheckResult unknownBillingResult(String str) {
        return new ChannelCheckResult(false, "unknown");
    }

    public final String getNoAppDescription() {
        VCProto.PaymentChannel paymentChannel = this.channel;
        if (paymentChannel != null) {
            VCProto.IntentConfig intentConfig = paymentChannel.intentConfig;
            if (intentConfig != null && !TextUtils.isEmpty(intentConfig.noAppDescription)) {
                return this.channel.intentConfig.noAppDescription;
            }
        }
        return null;
    }

    /**
     * Sorts the available apps by the configured appOrderList, then appends the rest in the order
     * they were found. With apps [a, b, c] and order [c, x, a, c], ordered becomes [c, a], since x
     * is absent and the second c is not added again, and the result is [c, a, b]. Returns null
     * when no app is found or the channel has no intent config.
     */
    public final ArrayList<String> resolveAppList(Context context) {
        VCProto.PaymentChannel paymentChannel = this.channel;
        ArrayList<String> apps = PaymentChannelHelper.getAvailableApps(context, paymentChannel, getClass().getSimpleName());
        if (apps != null && !apps.isEmpty()) {
            VCProto.IntentConfig intentConfig = paymentChannel.intentConfig;
            if (intentConfig != null) {
                // configured order first, then the remaining apps
                List<String> orderList = Arrays.asList(intentConfig.appOrderList);
                ArrayList<String> ordered = new ArrayList<>();
                ArrayList<String> remaining = new ArrayList<>(apps);
                for (int i = 0; i < orderList.size(); i++) {
                    String app = orderList.get(i);
                    if (apps.contains(app)) {
                        if (!ordered.contains(app)) {
                            ordered.add(app);
                        }
                        remaining.remove(app);
                    }
                }
                ordered.addAll(remaining);
                return ordered;
            }
        }
        return null;
    }

    public final String getSource() {
        return this.extras.getString("source");
    }

    public final String getSourceType() {
        return this.extras.getString("source_type");
    }

    public final String getTargetJid() {
        return this.extras.getString("targetJid");
    }

    /**
     * Errors from dismiss are swallowed. The field is always cleared, so the next loading call
     * builds a fresh dialog.
     */
    public void dismissLoading() {
        BillingProgressDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            AlertDialog dialog = loadingDialog.dialog;
            if (dialog != null) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception unused) {
                }
            }
        }
        this.progressDialog = null;
    }

    /**
     * Without a fragment manager nothing is shown, an error is reported through the callback, and
     * the confirm listener never runs. The dialog's arguments hold the order bundle both flat and
     * under bundle, plus the channel as payload.
     */
    public final void showChannelSheet(SkuItem skuItem, CompletionListener cloudCompletionListener) {
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            reportFailure(skuItem, "invalid skuItem", null);
            return;
        }
        Bundle buildBundle = buildBundle(skuItem, null);
        VCProto.PaymentChannel paymentChannel = this.channel;
        PaymentDialogFragment paymentDialogFragment = new PaymentDialogFragment();
        Bundle next = new Bundle(buildBundle);
        next.putBundle("bundle", buildBundle);
        next.putParcelable("payload", paymentChannel);
        paymentDialogFragment.paymentCallback = cloudCompletionListener;
        paymentDialogFragment.setArguments(next);
        // show can throw, for example after the activity state is saved; the error is swallowed
        // and the sheet is simply not shown.
        try {
            paymentDialogFragment.show(fragmentManager,
                    PaymentDialogFragment.class.getSimpleName());
        } catch (Exception unused) {
        }
    }

    /**
     * True only when the channel has a user-info config with a non-empty URL; this decides whether
     * launch shows the sheet first.
     */
    public final boolean hasUserInfoPage() {
        VCProto.FillUserInfoPageConfig fillUserInfoPageConfig;
        VCProto.PaymentChannel paymentChannel = this.channel;
        if (paymentChannel == null || (fillUserInfoPageConfig = paymentChannel.fuipc) == null || TextUtils.isEmpty(fillUserInfoPageConfig.url)) {
            return false;
        }
        return true;
    }

    public final void reportFailure(SkuItem skuItem, String reason, String log) {
        PaymentManager purchaseManager = (PaymentManager) this.callback;
        purchaseManager.showError(reason, log);
    }

    /**
     * Extras keep their older values when the channel is null or has no user-info config.
     * is_mandatory is stored as the string true or false.
     */
    public final void applyChannel(VCProto.PaymentChannel paymentChannel) {
        this.channel = paymentChannel;
        if (paymentChannel != null) {
            Bundle bundle = this.extras;
            bundle.putString("channel_type", paymentChannel.channelType);
            bundle.putString("channel_name", paymentChannel.channelName);
            VCProto.FillUserInfoPageConfig fillUserInfoPageConfig = paymentChannel.fuipc;
            if (fillUserInfoPageConfig != null) {
                bundle.putString("userinfo_url", fillUserInfoPageConfig.url);
                bundle.putString("is_mandatory", String.valueOf(fillUserInfoPageConfig.isMandatory));
            }
        }
    }
}
