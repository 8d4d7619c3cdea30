package app.billing.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountHelper;
import app.account.AccountManager;
import app.databinding.ChatDetailBinding;
import app.databinding.WebBinding;
import app.payment2.PaymentJsBridge;
import billing.fillinfo.FillUserInfoJsBridge;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiStandIn;
import com.obnotro.livchat.module.billing.repository.PaymentChannelRepository;
import com.obnotro.livchat.module.billing.ui.coin.BuyCoinFragment;
import com.obnotro.livchat.module.billing.ui.coin.CoinStoreTest;
import com.obnotro.livchat.module.billing.ui.intent.IntentPaymentActivity;
import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment;
import com.obnotro.livchat.module.billing.ui.intent.UpiAppChooserFragment;
import com.obnotro.livchat.module.billing.ui.userinfo.FillUserInfoActivity;
import com.obnotro.livchat.module.billing.ui.webview.WebPaymentActivity;
import com.obnotro.livchat.module.billing.ui.webview.WebViewChannelActivity;
import com.obnotro.livchat.protocol.nano.VCProto;
import midara.JsBridge;
import payment.PaymentResultDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubs.server.api.ApiServer;
import stubs.server.api.ApiStore;
import stubs.server.api.PaymentDesk;

/**
 * Buying coins with the server's third-party channels on: the store offers its channels, and the chosen
 * browser or WebView channel opens the order's payment page, and the UPI channel hands the order to the chosen UPI app
 * (each order unpaid until the test pays it; a pending UPI order is checked again until it is paid); a channel that wants the payer's details opens their page first; an order
 * the server refuses says payment is unavailable.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentChannelsTest {

    /**
     * The device has a browser that serves Custom Tabs and an app that pays UPI links, and has been up a while (the app
     * keeps a channel list for ten minutes of time since boot; a new main info clears that time to 0).
     */
    @Before
    public void installPayerApps() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11));
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        apps.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        apps.addIntentFilterForActivity(browser, web);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        apps.addServiceIfNotPresent(tabs);
        apps.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        ComponentName upiApp = new ComponentName("org.example.upi", "org.example.upi.Pay");
        apps.addActivityIfNotPresent(upiApp);
        IntentFilter upi = new IntentFilter(Intent.ACTION_VIEW);
        upi.addCategory(Intent.CATEGORY_DEFAULT);
        upi.addDataScheme("upi");
        apps.addIntentFilterForActivity(upiApp, upi);
    }

    @Test
    public void browserChannelOpensTheOrdersPageInACustomTabAndConfirmsItOnReturn() throws Exception {
        ApiServer server = ApiStandIn.start();
        BuyCoinFragment store = buyThroughChannel(server, "Card");
        Intent tab = ApiStandIn.awaitStartedActivity(store.requireActivity(), 15000);

        ApiStore.Order order = onlyOrder(server);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("org.example.browser", tab.getPackage());
        assertEquals(Uri.parse(server.store.payments.orderPage(order.orderId)), tab.getData());
        assertEquals(store.selectedItem.sku.getCounts() * 110 / 100, order.gems);
        assertFalse(order.paid);

        // The test pays the order in the "browser"; when the user comes back to the app, the order is confirmed and
        // the store shows its coins.
        server.store.markPaid(order.orderId);
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(store.requireActivity());
        system.callActivityOnResume(store.requireActivity());
        TextView balance = ((ChatDetailBinding) store.binding).startCall;
        long end = System.currentTimeMillis() + 10000;
        while (!balance.getText().toString().equals(String.valueOf(order.gems)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(String.valueOf(order.gems), balance.getText().toString());
    }

    @Test
    public void anOrderTheServerRefusesSaysPaymentIsUnavailable() throws Exception {
        ApiServer server = ApiStandIn.start();
        // The server stops offering Card after the app has listed it: its order is refused.
        PaymentDesk.Channel card = server.store.payments.channels.get(1);
        assertEquals("Card", card.name);
        try {
            BuyCoinFragment store = buyThroughChannel(server, "Card", () -> server.store.payments.channels.remove(card));
            long end = System.currentTimeMillis() + 10000;
            String unavailable = store.getString(R.string.payment_unavailable);
            while (!unavailable.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals(unavailable, ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(store.requireActivity()).getNextStartedActivity());
        } finally {
            server.store.payments.channels.add(1, card);
        }
    }

    @Test
    public void webViewChannelOpensTheOrdersPageAndAPaidOrderRaisesTheBalance() throws Exception {
        ApiServer server = ApiStandIn.start();
        BuyCoinFragment store = buyThroughChannel(server, "Wallet");
        Intent channelScreen = ApiStandIn.awaitStartedActivity(store.requireActivity(), 15000);
        assertEquals(WebViewChannelActivity.class.getName(), channelScreen.getComponent().getClassName());

        // The channel screen creates the order and opens its page in the web payment screen.
        WebViewChannelActivity channel = Robolectric.buildActivity(WebViewChannelActivity.class, channelScreen).setup().get();
        Intent pageScreen = ApiStandIn.awaitStartedActivity(channel, 15000);
        assertEquals(WebPaymentActivity.class.getName(), pageScreen.getComponent().getClassName());
        WebPaymentActivity page = Robolectric.buildActivity(WebPaymentActivity.class, pageScreen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ApiStore.Order order = onlyOrder(server);
        WebView view = page.findViewById(R.id.wv_content);
        assertEquals(server.store.payments.orderPage(order.orderId), shadowOf(view).getLastLoadedUrl());
        assertEquals(store.selectedItem.sku.getCounts() * 120 / 100, order.gems);
        assertFalse(order.paid);

        // The test pays the order; the page, seeing it paid, tells the payment screen through its bridge, the
        // screen hands its result back, the order is confirmed and the store shows the order's coins.
        server.store.markPaid(order.orderId);
        ((PaymentJsBridge) shadowOf(view).getJavascriptInterface("callback")).finishPayment();
        assertTrue(page.isFinishing());
        shadowOf(channel).receiveResult(pageScreen, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        TextView balance = ((ChatDetailBinding) store.binding).startCall;
        long end = System.currentTimeMillis() + 15000;
        while (!balance.getText().toString().equals(String.valueOf(order.gems)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(String.valueOf(order.gems), balance.getText().toString());
        assertTrue(channel.isFinishing());
    }

    @Test
    public void upiChannelHandsTheOrderToTheChosenUpiAppAndAPendingOrderIsCheckedUntilPaid() throws Exception {
        ApiServer server = ApiStandIn.start();
        UpiPayment upi = payWithUpiApp(server);

        // The UPI app comes back before the order is paid: the order's result shows it pending, the balance stays.
        shadowOf(upi.screen).receiveResult(upi.pay, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=T1&Status=SUBMITTED"));
        PaymentResultDialog result = awaitResult(upi.screen);
        assertEquals("pending", result.result);
        assertEquals(upi.screen.getString(R.string.payment_pending), result.binding.descTwo.getText().toString());
        assertEquals(0, AccountHelper.getGemsBalance());

        // The test pays it; the screen checks again half a minute later, shows it paid and the balance has its coins.
        server.store.markPaid(upi.order.orderId);
        long end = System.currentTimeMillis() + 10000;
        while (!"success".equals(result.result) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            Thread.sleep(50);
        }
        assertEquals("success", result.result);
        assertEquals(upi.order.gems, AccountHelper.getGemsBalance());
    }

    @Test
    public void aUpiOrderPaidBeforeTheAppComesBackShowsItsResultAndRaisesTheBalance() throws Exception {
        ApiServer server = ApiStandIn.start();
        UpiPayment upi = payWithUpiApp(server);

        // The test pays the order while the user is in the UPI app; back in the app, the order is confirmed and its
        // result shown, and the account has the order's coins.
        server.store.markPaid(upi.order.orderId);
        shadowOf(upi.screen).receiveResult(upi.pay, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=T2&Status=SUCCESS"));
        PaymentResultDialog result = awaitResult(upi.screen);
        assertEquals("success", result.result);
        assertEquals(upi.order.orderId, result.binding.descOne.getText().toString());
        assertEquals(upi.order.gems, AccountHelper.getGemsBalance());
    }

    @Test
    public void payerDetailsPageComesFirstAndItsCompletionOpensTheChannel() throws Exception {
        ApiServer server = ApiStandIn.start();
        BuyCoinFragment store = buyThroughChannel(server, "Bank");
        // The channel asks for the payer's details first: its page opens, with the account's token for its form.
        ShadowActivity.IntentForResult payer = null;
        long end = System.currentTimeMillis() + 10000;
        while (payer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            payer = shadowOf(store.requireActivity()).getNextStartedActivityForResult();
        }
        assertEquals(FillUserInfoActivity.class.getName(), payer.intent.getComponent().getClassName());
        FillUserInfoActivity page = Robolectric.buildActivity(FillUserInfoActivity.class, payer.intent).setup().get();
        WebView view = ((WebBinding) page.binding).webView;
        end = System.currentTimeMillis() + 10000;
        while (shadowOf(view).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "/payer?plat=android&jid=" + AccountManager.getCurrentJid()));
        assertTrue(url, url.endsWith("&channelName=Bank&channelType=WEBVIEW&isMandatory=true"));

        // What the page's script does once the form is sent: it reports the details saved and closes.
        ((FillUserInfoJsBridge) shadowOf(view).getJavascriptInterface("userInfoInteractive")).updateUserInfoResult(true, "saved");
        shadowOf(Looper.getMainLooper()).idle();
        ((JsBridge) shadowOf(view).getJavascriptInterface("jsInteractive")).closePager();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());

        // The details are in, so the channel goes on to its payment screen.
        shadowOf(store.requireActivity()).receiveResult(payer.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        Intent channelScreen = ApiStandIn.awaitStartedActivity(store.requireActivity(), 10000);
        assertEquals(WebViewChannelActivity.class.getName(), channelScreen.getComponent().getClassName());
        assertEquals("Bank", channelScreen.getBundleExtra("extra_bundle").getString("channel_name"));
    }

    /** The UPI payment under way: the user's store, the intent payment screen, the intent handed to the UPI app, its order. */
    private static final class UpiPayment {
        BuyCoinFragment store;
        IntentPaymentActivity screen;
        Intent pay;
        ApiStore.Order order;
    }

    /**
     * Buys through UPI: the app chooser lists the UPI app, a tap opens the intent payment screen, which creates the
     * order and hands its UPI link to that app.
     */
    private static UpiPayment payWithUpiApp(ApiServer server) throws Exception {
        UpiPayment upi = new UpiPayment();
        upi.store = buyThroughChannel(server, "UPI");
        UpiAppChooserFragment chooser = null;
        long end = System.currentTimeMillis() + 10000;
        while (chooser == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SelectPaymentFragment sheet = (SelectPaymentFragment) upi.store.getChildFragmentManager().findFragmentByTag("SelectPaymentFragment");
            chooser = (UpiAppChooserFragment) sheet.getChildFragmentManager().findFragmentByTag("UpiAppChooserFragment");
        }
        RecyclerView apps = chooser.binding.recyclerView;
        apps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        apps.layout(0, 0, 1080, apps.getMeasuredHeight());
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent paymentScreen = ApiStandIn.awaitStartedActivity(upi.store.requireActivity(), 10000);
        assertEquals(IntentPaymentActivity.class.getName(), paymentScreen.getComponent().getClassName());

        upi.screen = Robolectric.buildActivity(IntentPaymentActivity.class, paymentScreen).setup().get();
        upi.pay = ApiStandIn.awaitStartedActivity(upi.screen, 15000);
        upi.order = onlyOrder(server);
        assertEquals("org.example.upi", upi.pay.getPackage());
        assertEquals("upi", upi.pay.getData().getScheme());
        assertEquals(upi.order.orderId, upi.pay.getData().getQueryParameter("tr"));
        assertEquals(upi.store.selectedItem.sku.getCounts() * 110 / 100, upi.order.gems);
        assertFalse(upi.order.paid);
        return upi;
    }

    /** The order's result as the intent payment screen shows it, once it is there. */
    private static PaymentResultDialog awaitResult(IntentPaymentActivity screen) throws InterruptedException {
        PaymentResultDialog result = null;
        long end = System.currentTimeMillis() + 10000;
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            result = (PaymentResultDialog) screen.getSupportFragmentManager().findFragmentByTag("PaymentOrderDialog");
        }
        assertNotNull(result);
        return result;
    }

    /** Opens the coin store with third-party channels on, taps Buy, picks the channel of that name and pays with it. */
    private static BuyCoinFragment buyThroughChannel(ApiServer server, String name) throws Exception {
        return buyThroughChannel(server, name, () -> { });
    }

    /** As above; beforePaying runs once the sheet is up, before the channel is chosen. */
    private static BuyCoinFragment buyThroughChannel(ApiServer server, String name, Runnable beforePaying) throws Exception {
        server.store.payments.thirdPartyPayment = true;
        BuyCoinFragment store = CoinStoreTest.openStore(server);
        // Main info (as the app asks for it at start) turns third-party channels on; the channels come again once it
        // is in (it says which UPI link payer apps are looked for with).
        AccountManager.getInstance().requestMainInfo(null);
        long end = System.currentTimeMillis() + 15000;
        while (!(offered(name) && AccountManager.getInstance().mainInfo.thirdPartyPayment) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        ((ChatDetailBinding) store.binding).status.performClick();
        SelectPaymentFragment sheet = null;
        while (sheet == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            sheet = (SelectPaymentFragment) store.getChildFragmentManager().findFragmentByTag("SelectPaymentFragment");
        }
        assertNotNull(sheet);
        shadowOf(Looper.getMainLooper()).idle();
        List<?> options = sheet.viewModel.getOptions();
        int row = -1;
        for (ChannelHandler channel : sheet.channels) {
            if (channel.channel.channelName.equals(name)) {
                row = options.indexOf(channel.handler);
            }
        }
        RecyclerView list = sheet.binding2.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        beforePaying.run();
        // The tap lands on the row's content, which holds its click listener.
        ((ViewGroup) list.findViewHolderForAdapterPosition(row).itemView).getChildAt(0).performClick();
        sheet.binding2.actionButton.performClick();
        return store;
    }

    private static boolean offered(String name) {
        VCProto.PaymentChannelsV2Response channels = PaymentChannelRepository.getInstance().paymentChannels;
        for (VCProto.PaymentChannel channel : channels == null ? new VCProto.PaymentChannel[0] : channels.channels) {
            if (channel.channelName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** The one order the signed-in user made. */
    private static ApiStore.Order onlyOrder(ApiServer server) {
        List<ApiStore.Order> mine = new ArrayList<>();
        for (ApiStore.Order order : server.store.orders.values()) {
            if (order.jid.equals(AccountManager.getCurrentJid())) {
                mine.add(order);
            }
        }
        assertEquals(1, mine.size());
        return mine.get(0);
    }
}
