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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.ThinkingDataTracker;
import app.account.AccountHelper;
import app.account.AccountManager;
import app.databinding.ChatDetailBinding;
import app.databinding.WebBinding;
import app.payment2.PaymentJsBridge;
import billing.fillinfo.FillUserInfoJsBridge;
import com.obnotro.livchat.R;
import com.obnotro.livchat.Screens;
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
import com.obnotro.livchat.module.home.HomeScreen;
import com.obnotro.livchat.module.mine.MineFragment;
import com.obnotro.livchat.protocol.nano.VCProto;
import midara.JsBridge;
import payment.PaymentResultDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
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
 * Buying coins from the store of the "me" tab with the server's third-party channels on: the sheet shows each
 * channel by its icon, and the chosen browser or WebView channel opens the order's payment page, and the UPI channel
 * hands the order to the chosen UPI app (each order unpaid until the test pays it; an order paid after the user came
 * back is credited when paid; a pending UPI order is checked again until it is paid); a channel that wants the payer's
 * details opens their page first; an order the server refuses says payment is unavailable.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentChannelsTest {
    /** The "me" tab the store was opened from. */
    private static MineFragment me;

    /** The device has a browser that serves Custom Tabs, where a card channel's order page opens. */
    public static void installBrowser() {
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
    }

    /**
     * The device has a browser that serves Custom Tabs and an app that pays UPI links, and has been up a while (the app
     * keeps a channel list for ten minutes of time since boot; a new main info clears that time to 0).
     */
    @Before
    public void installPayerApps() throws Exception {
        // Each test's orders and coins are its own (the device signs in as the same visitor in each test of the class).
        ApiServer server = ApiStandIn.start();
        server.store.orders.clear();
        server.store.accounts.values().forEach(account -> account.gems = 0);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11));
        installBrowser();
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName upiApp = new ComponentName("org.example.upi", "org.example.upi.Pay");
        apps.addActivityIfNotPresent(upiApp);
        IntentFilter upi = new IntentFilter(Intent.ACTION_VIEW);
        upi.addCategory(Intent.CATEGORY_DEFAULT);
        upi.addDataScheme("upi");
        apps.addIntentFilterForActivity(upiApp, upi);
    }

    @After
    public void signOut() {
        CoinStoreTest.endSession();
    }

    @Test
    public void browserChannelOpensTheOrdersPageInACustomTabAndAnOrderPaidAfterTheReturnIsCredited() throws Exception {
        ApiServer server = ApiStandIn.start();
        BuyCoinFragment store = buyThroughChannel(server, "Card");
        Intent tab = awaitStarted(store.requireActivity(), 15000);

        ApiStore.Order order = onlyOrder(server);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("org.example.browser", tab.getPackage());
        assertEquals(Uri.parse(server.store.payments.orderPage(order.orderId)), tab.getData());
        assertEquals(store.selectedItem.sku.getCounts() * 110 / 100, order.gems);
        assertFalse(order.paid);

        // The user comes back to the app before paying: the order is checked once and is not paid.
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(store.requireActivity());
        system.callActivityOnResume(store.requireActivity());
        assertTrue(HomeScreen.waitUntil(() -> verified(order.orderId, "failed"), 10000));
        assertEquals(0, AccountHelper.getGemsBalance());

        // The payment goes through later (the test pays it in the "browser"); the user closes the store and opens it
        // again from the me tab, and its balance shows the order's coins.
        server.store.markPaid(order.orderId);
        Screens.tap(((ChatDetailBinding) store.binding).startVideo);
        BuyCoinFragment again = CoinStoreTest.openStore(me);
        TextView balance = ((ChatDetailBinding) again.binding).startCall;
        HomeScreen.waitUntil(() -> balance.getText().toString().equals(String.valueOf(order.gems)), 10000);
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
            String unavailable = store.getString(R.string.payment_unavailable);
            HomeScreen.waitUntil(() -> unavailable.equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertEquals(unavailable, ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(store.requireActivity()).getNextStartedActivity());
        } finally {
            if (!server.store.payments.channels.contains(card)) {
                server.store.payments.channels.add(1, card);
            }
        }
    }

    @Test
    public void webViewChannelOpensTheOrdersPageAndAPaidOrderRaisesTheBalance() throws Exception {
        ApiServer server = ApiStandIn.start();
        BuyCoinFragment store = buyThroughChannel(server, "Wallet");
        Intent channelScreen = awaitStarted(store.requireActivity(), 15000);
        assertEquals(WebViewChannelActivity.class.getName(), channelScreen.getComponent().getClassName());

        // The channel screen creates the order and opens its page in the web payment screen.
        WebViewChannelActivity channel = Robolectric.buildActivity(WebViewChannelActivity.class, channelScreen).setup().visible().get();
        Intent pageScreen = awaitStarted(channel, 15000);
        assertEquals(WebPaymentActivity.class.getName(), pageScreen.getComponent().getClassName());
        WebPaymentActivity page = Robolectric.buildActivity(WebPaymentActivity.class, pageScreen).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        ApiStore.Order order = onlyOrder(server);
        WebView view = page.findViewById(R.id.wv_content);
        CoinStoreTest.settle();
        Screens.shot(view, "web-payment-page");
        assertPageTakesTheScreen(view);
        assertEquals(server.store.payments.orderPage(order.orderId), shadowOf(view).getLastLoadedUrl());
        assertEquals(store.selectedItem.sku.getCounts() * 120 / 100, order.gems);
        assertFalse(order.paid);

        // The test pays the order; the page, seeing it paid, tells the payment screen through its bridge (what its
        // script does), the screen hands its result back, the order is confirmed and the store shows the order's coins.
        server.store.markPaid(order.orderId);
        ((PaymentJsBridge) shadowOf(view).getJavascriptInterface("callback")).finishPayment();
        assertTrue(page.isFinishing());
        shadowOf(channel).receiveResult(pageScreen, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        TextView balance = ((ChatDetailBinding) store.binding).startCall;
        HomeScreen.waitUntil(() -> balance.getText().toString().equals(String.valueOf(order.gems)) && channel.isFinishing(), 15000);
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
        CoinStoreTest.settle();
        Screens.shot(result.getView(), "payment-result-pending");
        assertEquals(upi.screen.getString(R.string.payment_pending), result.binding.descTwo.getText().toString());
        // It is dated when the order was made.
        assertEquals(shownDate(upi.order.madeAt), result.binding.footer.getText().toString());
        assertTrue(result.binding.secondaryButton.isShown());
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
        // The paid result shows from the next frame on (the check's answer can come at the end of the last half
        // minute run); the user sees it, and OK closes the result and its payment screen.
        CoinStoreTest.settle();
        Screens.shot(result.getView(), "payment-result-paid");
        Screens.tap(result.binding.primaryButton);
        assertTrue(HomeScreen.waitUntil(upi.screen::isFinishing, 5000));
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
        CoinStoreTest.settle();
        Screens.shot(result.getView(), "payment-result-success");
        assertEquals("success", result.result);
        assertEquals(upi.order.orderId, result.binding.descOne.getText().toString());
        assertEquals(shownDate(upi.order.paidAt), result.binding.footer.getText().toString());
        assertEquals(upi.order.gems, AccountHelper.getGemsBalance());
    }

    @Test
    public void payerDetailsPageComesFirstAndItsCompletionOpensTheChannel() throws Exception {
        ApiServer server = ApiStandIn.start();
        BuyCoinFragment store = buyThroughChannel(server, "Bank");
        // The channel asks for the payer's details first: its page opens, with the account's token for its form.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        HomeScreen.waitUntil(() -> (started[0] = shadowOf(store.requireActivity()).getNextStartedActivityForResult()) != null, 10000);
        ShadowActivity.IntentForResult payer = started[0];
        assertEquals(FillUserInfoActivity.class.getName(), payer.intent.getComponent().getClassName());
        FillUserInfoActivity page = Robolectric.buildActivity(FillUserInfoActivity.class, payer.intent).setup().visible().get();
        WebView view = ((WebBinding) page.binding).webView;
        HomeScreen.waitUntil(() -> shadowOf(view).getLastLoadedUrl() != null, 10000);
        CoinStoreTest.settle();
        Screens.shot(view, "payer-details-page");
        assertPageTakesTheScreen(view);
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
        Intent channelScreen = awaitStarted(store.requireActivity(), 10000);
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
        UpiAppChooserFragment[] chooser = new UpiAppChooserFragment[1];
        HomeScreen.waitUntil(() -> {
            SelectPaymentFragment sheet = (SelectPaymentFragment) upi.store.getChildFragmentManager().findFragmentByTag("SelectPaymentFragment");
            chooser[0] = sheet == null ? null : (UpiAppChooserFragment) sheet.getChildFragmentManager().findFragmentByTag("UpiAppChooserFragment");
            return chooser[0] != null && chooser[0].binding.recyclerView.findViewHolderForAdapterPosition(0) != null;
        }, 10000);
        CoinStoreTest.settle();
        Screens.shot(chooser[0].getView(), "upi-app-chooser");
        Screens.tap(chooser[0].binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent paymentScreen = awaitStarted(upi.store.requireActivity(), 10000);
        assertEquals(IntentPaymentActivity.class.getName(), paymentScreen.getComponent().getClassName());

        upi.screen = Robolectric.buildActivity(IntentPaymentActivity.class, paymentScreen).setup().visible().get();
        upi.pay = awaitStarted(upi.screen, 15000);
        upi.order = onlyOrder(server);
        assertEquals("org.example.upi", upi.pay.getPackage());
        assertEquals("upi", upi.pay.getData().getScheme());
        assertEquals(upi.order.orderId, upi.pay.getData().getQueryParameter("tr"));
        assertEquals(upi.store.selectedItem.sku.getCounts() * 110 / 100, upi.order.gems);
        assertFalse(upi.order.paid);
        return upi;
    }

    /** The next activity the screen starts, once it has; meanwhile the main thread's clock runs at real pace, so frames run. */
    private static Intent awaitStarted(Activity screen, long timeoutMillis) throws InterruptedException {
        Intent[] next = new Intent[1];
        HomeScreen.inRealTime(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    /** The order's result as the intent payment screen shows it, once it is there. */
    private static PaymentResultDialog awaitResult(IntentPaymentActivity screen) throws InterruptedException {
        PaymentResultDialog[] result = new PaymentResultDialog[1];
        HomeScreen.inRealTime(() -> (result[0] = (PaymentResultDialog) screen.getSupportFragmentManager().findFragmentByTag("PaymentOrderDialog")) != null, 10000);
        assertNotNull(result[0]);
        return result[0];
    }

    /** A time as the result screen shows it. */
    private static String shownDate(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** Opens the coin store with third-party channels on, taps Buy, picks the channel of that name and pays with it. */
    private static BuyCoinFragment buyThroughChannel(ApiServer server, String name) throws Exception {
        return buyThroughChannel(server, name, () -> { });
    }

    /**
     * As above; beforePaying runs once the sheet is up, before the channel is chosen. The server's main info at
     * sign-in turns third-party channels on; the store lists them once they are in.
     */
    private static BuyCoinFragment buyThroughChannel(ApiServer server, String name, Runnable beforePaying) throws Exception {
        server.store.payments.thirdPartyPayment = true;
        me = CoinStoreTest.openMeTab();
        BuyCoinFragment store = CoinStoreTest.openStore(me);
        assertTrue(HomeScreen.waitUntil(() -> offered(name), 15000));
        Screens.tap(((ChatDetailBinding) store.binding).status);
        SelectPaymentFragment[] sheet = new SelectPaymentFragment[1];
        HomeScreen.waitUntil(() -> (sheet[0] = (SelectPaymentFragment) store.getChildFragmentManager().findFragmentByTag("SelectPaymentFragment")) != null
                && sheet[0].listBinding != null && sheet[0].listBinding.recyclerView.getChildCount() > 0, 15000);
        assertNotNull(sheet[0]);
        // The rows say which channel they are by the icon the server gave each channel.
        HomeScreen.waitUntil(() -> rowIcon(sheet[0], sheet[0].listBinding.recyclerView.getChildCount() - 1) instanceof BitmapDrawable, 10000);
        CoinStoreTest.settle();
        Screens.shot(sheet[0].getView(), "payment-channel-sheet");
        List<?> options = sheet[0].viewModel.getOptions();
        int row = -1;
        for (ChannelHandler channel : sheet[0].channels) {
            if (channel.channel.channelName.equals(name)) {
                row = options.indexOf(channel.handler);
                assertEquals(channel.channel.icon, channel.handler.iconUrl);
                assertTrue(rowIcon(sheet[0], row) instanceof BitmapDrawable);
            }
        }
        beforePaying.run();
        // What the app started before (home and its first screens) is not this payment's.
        ShadowActivity started = shadowOf(store.requireActivity());
        while (started.getNextStartedActivity() != null || started.getNextStartedActivityForResult() != null) {
            continue;
        }
        Screens.tap(sheet[0].listBinding.recyclerView.findViewHolderForAdapterPosition(row).itemView);
        Screens.tap(sheet[0].listBinding.actionButton);
        return store;
    }

    /**
     * The page's WebView is given the screen's width and the height its bars leave. (Robolectric's WebView has no
     * engine behind it to take the frame it is laid out in, so its measured size is what tells.)
     */
    public static void assertPageTakesTheScreen(WebView page) {
        View screen = page.getRootView();
        assertEquals(screen.getWidth(), page.getMeasuredWidth());
        assertTrue(page.getMeasuredHeight() > screen.getHeight() / 2);
    }

    /** The icon a channel row of the sheet shows. */
    private static Drawable rowIcon(SelectPaymentFragment sheet, int row) {
        RecyclerView.ViewHolder holder = sheet.listBinding.recyclerView.findViewHolderForAdapterPosition(row);
        return holder == null ? null : ((ImageView) holder.itemView.findViewById(R.id.im_icon)).getDrawable();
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

    /** Whether the app has checked the order on the user's return, with that result. */
    private static boolean verified(String orderId, String result) {
        for (JSONObject event : ThinkingDataTracker.instance.sdk.events) {
            JSONObject properties = event.optJSONObject("properties");
            if (event.optString("#event_name").equals("event_other_payment_purchase_verify")
                    && orderId.equals(properties.optString("orderId")) && result.equals(properties.optString("result"))) {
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
