/*
 * Decides where a web payment opens when the custom-tab helper calls back. With exactly one
 * custom-tab browser, the order URL opens straight in it. Otherwise the resume watcher is dropped,
 * and the user is sent to an app chooser or told that no app is installed. The payload Bundle is
 * shared with the PaymentSession, so the package name written here is also in the bundle used by
 * the later verify request.
 */
package app.billing.channel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.analytics2.AnalyticsEvents;
import app.browser.BrowserHelper;
import app.customtab.CustomTabFallback;
import app.payment.ChannelConfig;
import app.payment.PaymentManager;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.protocol.nano.VCProto;

import java.util.ArrayList;

public final class ChromeTabLauncher implements CustomTabFallback {

    public final BrowserChannel handler;
    public final Bundle extras;
    public final SkuItem sku;
    public final VCProto.PaymentOrderResponse orderResponse;
    /**
     * Null means there is no app chooser fallback: with zero or several browsers, only the no-app
     * message and log follow.
     */
    public final HandlerHolder holder;

    public ChromeTabLauncher(BrowserChannel browserChannel, Bundle extras, SkuItem skuItems, VCProto.PaymentOrderResponse paymentOrderResponse, HandlerHolder holder) {
        this.handler = browserChannel;
        this.extras = extras;
        this.sku = skuItems;
        this.orderResponse = paymentOrderResponse;
        this.holder = holder;
    }

    @Override
    public final void onReady(Activity activity) {
        ArrayList<String> packages = BrowserHelper.getCustomTabPackages(activity);
        int size = packages.size();
        VCProto.PaymentOrderResponse paymentOrderResponse = this.orderResponse;
        SkuItem skuItemVar = this.sku;
        BrowserChannel browserChannel = this.handler;
        // Only this one-browser path leaves the resume watcher registered, so only it verifies the
        // order when the paying activity comes back.
        if (size == 1) {
            // a single browser: open the payment page in it directly
            String packageName = packages.get(0);
            Bundle bundle = this.extras;
            bundle.putString("package_name", packageName);
            AnalyticsEvents.logPaymentBrowserLaunch(bundle, skuItemVar.getProductId(), "ChromeTab callback", true);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(paymentOrderResponse.targetURL));
            intent.setPackage(packages.get(0));
            // A failed start reports the exception text through PaymentManager, and the watcher
            // stays registered.
            try {
                browserChannel.context.startActivity(intent);
            } catch (Exception e) {
                ChannelConfig purchaseManager = browserChannel.callback;
                String error = e.toString();
                PaymentManager purchaseManager2 = (PaymentManager) purchaseManager;
                purchaseManager2.showError("can not startActivity", error);
                return;
            }
        } else {
            // With zero or several browsers the payment does not open in a browser here, so the
            // watcher is removed to avoid verifying on the next resume.
            PaymentSession session = browserChannel.session;
            if (session != null) {
                ResumeWatcher resumeWatcher = session.resumeWatcher;
                if (resumeWatcher != null) {
                    App.instance.unregisterActivityLifecycleCallbacks(resumeWatcher);
                }
            }
            if (this.holder == null) {
                String noAppDescription = browserChannel.getNoAppDescription();
                if (!TextUtils.isEmpty(noAppDescription)) {
                    Toast.makeText(App.instance, noAppDescription, Toast.LENGTH_SHORT)
                            .show();
                }
                String productId = skuItemVar.getProductId();
                AnalyticsEvents.logPaymentNotInstalled(browserChannel.extras, productId);
            } else {
                HandlerHolder holder = this.holder;
                BrowserChannel holderChannel = holder.handler;
                // The holder's channel, which need not be this.handler, supplies the ordered app
                // list and the chooser.
                ArrayList<String> apps = holderChannel.resolveAppList(holderChannel.context);
                if (apps == null || apps.isEmpty()) {
                    String noAppDescription = holderChannel.getNoAppDescription();
                    if (!TextUtils.isEmpty(noAppDescription)) {
                        Toast.makeText(App.instance, noAppDescription, Toast.LENGTH_SHORT)
                                .show();
                    }
                    String productId = skuItemVar.getProductId();
                    AnalyticsEvents.logPaymentNotInstalled(holderChannel.extras, productId);
                } else if (!holderChannel.showAppChooser(apps, skuItemVar, paymentOrderResponse)) {
                    PaymentManager purchaseManager = (PaymentManager) holderChannel.callback;
                    purchaseManager.showError(
                            "fragment manager null", null);
                }
            }
        }
    }
}
