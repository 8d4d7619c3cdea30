package payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.AccountManager;

/**
 * Which installed apps can pay through a channel's intent (its intentConfig URI, for example a
 * UPI "upi://pay" link), leaving out the apps the channel blocks.
 */
public final class PaymentChannelHelper {
    private PaymentChannelHelper() {
    }

    /** Package names of the apps that handle the channel's URI, in the order the system gives. */
    public static ArrayList<String> getAvailableApps(Context context, VCProto.PaymentChannel channel, String source) {
        ArrayList<String> apps = new ArrayList<>();
        VCProto.IntentConfig config = channel == null ? null : channel.intentConfig;
        if (config == null || TextUtils.isEmpty(config.uRI)) {
            return apps;
        }
        List<String> blocked = config.appBlockList == null ? new ArrayList<>() : Arrays.asList(config.appBlockList);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.uRI));
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            String pkg = info.activityInfo.packageName;
            if (!blocked.contains(pkg) && !apps.contains(pkg)) {
                apps.add(pkg);
            }
        }
        return apps;
    }

    /** One channel per app that can pay, each a copy of the given channel naming that app. */
    public static ArrayList<VCProto.PaymentChannel> queryChannels(Context context, VCProto.PaymentChannel channel, String source) {
        ArrayList<VCProto.PaymentChannel> channels = new ArrayList<>();
        for (String pkg : getAvailableApps(context, channel, source)) {
            VCProto.PaymentChannel app = new VCProto.PaymentChannel();
            app.channelName = pkg;
            app.channelType = channel.channelType;
            app.intentConfig = channel.intentConfig;
            channels.add(app);
        }
        return channels;
    }

    /** Runs the app lookup for the main info's UPI schema once ahead of the channel request. */
    public static void prefetchChannels(Context context, String source) {
        VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().getMainInfoCopy();
        if (mainInfo == null || mainInfo.commonConfig == null || mainInfo.commonConfig.upiIntentSchema == null) {
            return;
        }
        VCProto.PaymentChannel channel = new VCProto.PaymentChannel();
        channel.intentConfig = new VCProto.IntentConfig();
        channel.intentConfig.uRI = mainInfo.commonConfig.upiIntentSchema.upiIntentSchema;
        channel.intentConfig.appBlockList = mainInfo.commonConfig.upiIntentSchema.appBlockList;
        getAvailableApps(context, channel, source);
    }
}
