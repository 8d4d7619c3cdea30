/*
 * Runs Google Play Billing purchases for the payment screen. startFlow creates a BillingManager
 * and wires this channel's listener objects into it. onStart connects that manager and loads the
 * SKU catalogue, and launch starts a one-time or subscription purchase. Purchases found by
 * queryPurchases are cached in purchaseMap and matched to catalogue items by updateSkuItems, and
 * verifyPurchases sends them to the server; its PurchaseVerifyCallback instances share a counter
 * so that only the last answer is reported. startFlow must run before onStart, querySkuDetails or
 * queryPurchases, which read billingClient without a null check, and release ends the connection
 * and disposes outstanding requests.
 */
package app.billing.channel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;


import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.repository.CallbackDispatcher;
import com.obnotro.livchat.module.billing.repository.SkuLoader;
import com.obnotro.livchat.module.billing.repository.SkuRepository;
import com.obnotro.livchat.module.billing.ui.intent.SelectPaymentFragment;
import com.obnotro.livchat.module.dialog.LearnMoreDialogHelper;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.BillingProgressDialog;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.MultiTypeHandler;

import app.account.AccountHelper;
import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.billing.BillingManager;
import app.billing.ConnectionState;
import app.billing.PurchaseVerifier;
import io.reactivex.Observable;
import app.config2.AppConstants;
import app.content.TaggedDelegate;
import app.content.TaskDispatcher;
import dispatch.ResultDispatcher;
import io.reactivex.disposables.Disposable;
import androidx.collection.ArrayMap;
import app.payment.PaymentCallback;
import app.payment.PaymentManager;
import app.payment.PaymentReporter;
import sku.SkuType;
import sku.SkuPlacement;
import app.task.PooledTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

// google pay channel
public final class GooglePayChannel extends ChannelHandler {
    /**
     * Maps a product id to its Purchase. cachePurchases merges into it, and updateSkuItems reads
     * it to attach purchases to items.
     */
    public final HashMap purchaseMap = new HashMap<>();
    /**
     * The repository is built with this channel and holds the SKU catalogue (skuMap) and the
     * disposables of catalogue loads (skuKeys).
     */
    public final SkuRepository repository = new SkuRepository(this);
    public BillingManager billingClient;
    /**
     * Disposables of server verification requests started by launch and verifyPurchases; release
     * disposes them all.
     */
    public final HashSet pendingRequests = new HashSet<>();
    /**
     * Set by updateSkuItems to the priciest subscription item whose purchase auto-renews, or null.
     * launch uses it to choose between a server call and a new store purchase.
     */
    public SkuItem activeSubscription; // avaliable subscription
    /**
     * Main-looper handler used by updateSkuItems to post results; release empties it and sets it
     * to null, which stops further posts.
     */
    public Handler mainHandler;
    public final PaymentCallback purchaseListener;
    public final PaymentManager channelCallback;

    public GooglePayChannel(Context context, PaymentManager config, PaymentCallback purchaseListener,
                            PaymentManager channelCallback) {
        super(context, config);
        this.purchaseListener = purchaseListener;
        this.channelCallback = channelCallback;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The copy is a proxy that forwards to this channel, so every copy shares one billing
     * connection and one set of caches.
     */
    @Override
    public final ChannelHandler copy() {
        return new GooglePayProxyChannel(context, callback, this);
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final void launch(Context context, SkuItem skuItem, SelectPaymentFragment listener) {
        // Invalid items are reported as a failure, and the picker stays open.
        if(!isValidSku(skuItem)) {
            reportFailure(skuItem, "invalid skuItem", null);
            return;
        }

        // A missing product id closes the picker without sending any report.
        if(skuItem != null && !TextUtils.isEmpty(skuItem.getProductId())) {
            PaymentReporter reporter = PaymentManager.reporter;
            // A fresh UUID is stored in reporter.flowId and passed in the same expression, so the
            // CREATE report and later reports use the same flow id.
            PaymentReporter.report(0, skuItem.getProductId(),
                    reporter.flowId = UUID.randomUUID().toString(),
                    "CREATE",
                    null,
                    null
            );
        } else {
            if(listener != null) {
                listener.dismissAllowingStateLoss();
            }
            return;
        }

        // log event
        if(billingClient != null) {
            // is_ready records whether the store connection was ready at the moment of the click.
            boolean isReady = billingClient.billingClient.isReady();
            String source = getSource();
            String root = extras.getString("root");
            String targetJid = getTargetJid();
            String sourceType = getSourceType();
            ArrayMap clickParams = AnalyticsEvents.newParams();
            clickParams.put("type", skuItem.getType().toString());
            clickParams.put("sku", skuItem.getProductId());
            clickParams.put("name", skuItem.getTitle());
            clickParams.put("source", source);
            clickParams.put("is_ready", String.valueOf(isReady));
            clickParams.put("root", root);
            clickParams.put("target_jid", targetJid);
            clickParams.put("source_type", sourceType);
            AnalyticsEvents.sendEvent("event_billing_click", clickParams);
        }

        // trigger
        if(billingClient == null) {
            // With no billing manager (startFlow never ran), an explanation dialog is shown if the
            // screen is still alive, and then the picker is closed.
            if(LiveHelper.isActivityAlive(((Activity) context))) {
                LearnMoreDialogHelper.showLearnMore(context);
            }
            if(listener != null) {
                listener.dismissAllowingStateLoss();
            }
            return;
        } else {
            // The dialog is created once on context and reused. It is shown non-cancelable,
            // and errors from showing it are swallowed so they never stop the launch.
            if (progressDialog == null) {
                progressDialog = new BillingProgressDialog(context);
            }
            Dialog dialog = progressDialog.dialog;
            if (dialog != null) {
                try {
                    if (!dialog.isShowing()) {
                        dialog.setCancelable(false);
                        dialog.show();
                        progressDialog.setFullScreen();
                    }
                } catch (Exception e) {
                }
            }

            // A one-time product uses its cached ProductDetails when it has them; otherwise it
            // first asks the store for that single product and buys the answer.
            if (skuItem.getType() == SkuType.INAPP) {
                BillingManager manager = billingClient;
                // The Play purchase screen needs an Activity, so any other context is rejected
                // before the store is queried.
                if (!(context instanceof Activity)) {
                    throw new IllegalArgumentException("invalid context to purchase sku.");
                }
                if (manager.billingClient != null) {
                    ProductDetails skuDetail = skuItem.getSkuDetail();
                    if (skuDetail != null) {
                        launchInAppFlow(manager, (Activity) context, skuDetail);
                    } else {
                        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>(1);
                        productList.add(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(skuItem.getProductId())
                                .setProductType("inapp")
                                .build());
                        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();
                        // The first product found is bought; with none, the billing result is
                        // reported (an OK result with no product counts as billing unavailable).
                        manager.billingClient.queryProductDetailsAsync(queryParams, (billingResult, products) -> {
                            if (products.isEmpty()) {
                                int code = billingResult.getResponseCode();
                                manager.reportError(code != 0 ? code : 3);
                            } else {
                                launchInAppFlow(manager, (Activity) context, products.get(0));
                            }
                        });
                    }
                }
            } else if(skuItem.getType() == SkuType.SUBS) {
                // When a renewing subscription is already owned, its purchase token goes to the
                // server through requestIabVerify instead of opening a second store purchase. The
                // two IabVerifyConsumer instances, tagged 0 and 1, receive the outcome.
                if(activeSubscription != null) {
                    RequestParams params = new RequestParams();
                    params.put("type", activeSubscription.getType().toString());
                    params.put("sku", activeSubscription.getProductId());
                    params.put("action", AppConstants.maxConcurrent);
                    params.put("purchaseToken", activeSubscription.getPurchase().getPurchaseToken());
                    params.put("source_type", getSourceType());
                    params.put("sid", extras.getString("sid"));
                    pendingRequests.add(app.rx.RxUtils.subscribeOnMain(ApiProvider.requestIabVerify(params),
                            new IabVerifyConsumer(this, skuItem, 0),
                            new IabVerifyConsumer(this, skuItem, 1)));
                } else {
                    billingClient.launchPurchaseFlow(context, skuItem);
                }
            }
            // The picker is closed on every path that reaches the store or the server, whether or
            // not the purchase will succeed.
            if(listener != null) {
                listener.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Launches the purchase of a one-time product whose details the store gave; a launch that fails
     * is reported through the manager.
     */
    private static void launchInAppFlow(BillingManager manager, Activity activity, ProductDetails details) {
        // The response code of launchBillingFlow goes to reportError in every case, success
        // included.
        ArrayList detailsList = new ArrayList<>();
        detailsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
        BillingFlowParams flowParams = BillingManager.buildProductRequest(detailsList).build();
        manager.reportError(manager.billingClient.launchBillingFlow(activity, flowParams).getResponseCode());
    }

    /**
     * For each SkuType, picks the catalogue product ids of that type and sends one store query
     * whose answer goes to manager.queryCallback. For example, a catalogue {a: inapp, b: subs}
     * yields a query for [a] and a query for [b]. A type with no ids sends no query.
     */
    public final void querySkuDetails() {
        for(SkuType skuType:SkuType.values()) {
            HashMap allSkus = SkuRepository.getAllSkus();
            List productList;
            if(allSkus.isEmpty()) {
                productList = new ArrayList<>();
            } else {
                ArrayList skuList = new ArrayList<>();
                for(VCProto.IabSku sku : (Collection<VCProto.IabSku>) allSkus.values()) {
                    if(TextUtils.equals(sku.type, skuType.toString())) {
                        skuList.add(sku.sku);
                    }
                }
                productList = skuList;
            }
            if(!productList.isEmpty()) {
                BillingManager manager = billingClient;
                String productType = skuType.toString();
                // If a query cannot be built or sent, a BillingEvent with an empty map and code 6
                // goes to the manager's purchaseListener in place of the store answer.
                if(productType != null) {
                    try {
                        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
                        for(String productId : (List<String>) productList) {
                            // Null product ids are skipped so the builder never receives one.
                            if(productId == null) {
                                continue;
                            }
                            products.add(QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(productId)
                                    .setProductType(productType)
                                    .build());
                        }
                        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                                .setProductList(products)
                                .build();
                        manager.billingClient.queryProductDetailsAsync(queryParams, manager.queryCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ResultDispatcher dispatcher = manager.purchaseListener;
                        if(dispatcher != null) {
                            dispatcher.dispatch(new app.billing.BillingEvent(new HashMap(), 6));
                        }
                    }
                } else {
                    ResultDispatcher dispatcher = manager.purchaseListener;
                    if(dispatcher != null) {
                        dispatcher.dispatch(new app.billing.BillingEvent(new HashMap(), 6));
                    }
                }
            }
        }
    }

    /**
     * Receives groups keyed by placement, each a map of SkuItems. It keeps the items that are
     * active or already bought, attaches their purchase, and sorts them. It then recomputes
     * activeSubscription from the SUBSCRIBE group and posts the grouped lists to the main thread
     * as PooledTask kind 23.
     */
    public final void updateSkuItems(HashMap skuItemHashMap) {
        HashMap itemListHashMap = new HashMap();
        Iterator iterator = skuItemHashMap.keySet().iterator();
        Map skuPlacement;
        while(iterator.hasNext()) {
            Object groupType = iterator.next();
            List itemList = new ArrayList();
            if((skuPlacement = (Map)skuItemHashMap.get(groupType)) != null) {
                Iterator itemIterator = skuPlacement.values().iterator();
                while(itemIterator.hasNext()) {
                    SkuItem skuItem = (SkuItem)itemIterator.next();
                    // A bought item is kept even when it is inactive, so owned products stay
                    // visible. Items that are not bought get a null purchase.
                    if(skuItem.isActive() || purchaseMap.get(skuItem.getProductId()) != null) {
                        skuItem.setPurchase((Purchase)purchaseMap.get(skuItem.getProductId()));
                        itemList.add(skuItem);
                        String whiteModel = DeviceUtils.whiteModel;
                    }
                }
            }
            if(!itemList.isEmpty()) {
                // The list shows in the SKUs' server priority (merged comparator kind 9; its body is not in the tree).
                Collections.sort(itemList, java.util.Comparator.comparingInt(SkuItem::getPriority));
            }
            // Every group key appears in the result, and a group with nothing kept maps to an
            // empty list.
            itemListHashMap.put(groupType, itemList);
        }

        List itemList = (List) itemListHashMap.get(SkuPlacement.SUBSCRIBE.getId());
        if(itemList != null && !itemList.isEmpty()) {
            List<SkuItem> suibList = new ArrayList(itemList);
            // Ordered by price (merged comparator kind 10; its body is not in the tree), so the scan from the end
            // takes the dearest renewing plan.
            Collections.sort(suibList, java.util.Comparator.comparingLong(SkuItem::getPriceMicros));
            // Example: SUBSCRIBE items priced 1, 5 and 10, where 10 has no purchase and 5 and 1
            // auto-renew. The scan from the end skips 10 and picks 5. If nothing auto-renews, the
            // field stays null. When the group is missing or empty, the scan is skipped and the
            // field keeps its earlier value.
            activeSubscription = null;
            int j = suibList.size() - 1;
            while(j >= 0) {
                SkuItem skuItem;
                if((skuItem = suibList.get(j)).getPurchase() == null) {
                    --j;
                } else {
                    if(skuItem.getPurchase().isAutoRenewing()) {
                        activeSubscription = skuItem;
                        break;
                    }
                    --j;
                }
            }
        }

        // Nothing is posted after release, because release sets mainHandler to null.
        if(purchaseListener != null && mainHandler != null) {
            mainHandler.post(new PooledTask(this, itemListHashMap, 23, false));
        }
    }

    /**
     * One-time purchases always go to PurchasesListener tagged 0. For VIP accounts, subscription
     * purchases pass through billingClient.verifyPurchases and the returned map is only cached.
     * For other accounts they go to PurchasesListener tagged 1.
     */
    public static void queryPurchases(GooglePayChannel channel, boolean refresh) {
        // query inapp
        channel.billingClient.queryPurchasesByType(SkuType.INAPP.toString(),
                new PurchasesListener(channel, refresh, 0));

        // query subscription
        if(AccountHelper.getInstance().isVip()) {
            channel.billingClient.queryPurchasesByType(SkuType.SUBS.toString(),
                    list -> channel.cachePurchases(channel.billingClient.verifyPurchases((List) list)));
        } else {
            channel.billingClient.queryPurchasesByType(SkuType.SUBS.toString(),
                    new PurchasesListener(channel, refresh, 1));
        }
    }

    public final void cachePurchases(Map purchaseMap) {
        // An empty map changes nothing and triggers no refresh.
        if(purchaseMap.isEmpty()) {
            return;
        }
        // Entries with the same product id are replaced by the newer purchase. Items are refreshed
        // only once the catalogue has loaded.
        this.purchaseMap.putAll(purchaseMap);
        SkuRepository repository = this.repository;
        if(!repository.skuMap.isEmpty()) {
            HashMap skuMap = repository.skuMap;
            updateSkuItems(skuMap);
        }
    }

    // verify purchases
    public static void verifyPurchases(GooglePayChannel channel, Map inPurList,
                                       boolean fromLocal, boolean forceAck) {
        // Null or empty input only hides the loading dialog. Otherwise each purchase whose first
        // product is in the catalogue is verified by the server with its own
        // PurchaseVerifyCallback.
        if(inPurList == null || inPurList.isEmpty()) {
            channel.dismissLoading();
            return;
        }

        SkuRepository repository = channel.repository;
        HashMap skuMap = repository.getAllSkus();

        // A one-element array counts the verifications still outstanding. Every callback in this
        // batch shares it, so the one that brings it to zero reports to purchaseListener.
        final int[] pendingVerifyRequest = {0};
        // cache google pay purchases
        channel.cachePurchases(inPurList);

        VCProto.MainInfoResponse mainInfoResponse = AccountManager.getInstance().getMainInfoCopy();
        boolean logPurchaseVerify = mainInfoResponse != null && mainInfoResponse.logPurchaseVerify;
        Iterator<Purchase> iterator = inPurList.values().iterator();
        while(iterator.hasNext()) {
            Purchase purH = iterator.next();
            // Purchases with no product, or whose first product is not in the catalogue, are
            // skipped and not counted.
            if(purH.getProducts().isEmpty()) {
                continue;
            }
            VCProto.IabSku sku = (VCProto.IabSku) skuMap.get(purH.getProducts().get(0));
            if(sku == null) {
                continue;
            }

            HashMap params = LiveHelper.buildPurchaseParams(purH);
            // Extras are copied as strings. A non-string value becomes null, because getString
            // returns null for it.
            HashMap map; BaseBundle b = channel.extras;
            if(b == null) {
                map = new HashMap();
            } else {
                map = new HashMap();
                Set<String> keySet = b.keySet();
                Iterator iterator0 = keySet.iterator();

                while(iterator0.hasNext()) {
                    String key = (String)iterator0.next();
                    Object value = b.getString(key);
                    map.put(key, value);
                }
            }

            params.putAll(map);
            // These are put after the extras, so they win over extras keys of the same name.
            params.put("source", channel.getSource());
            params.put("source_type", channel.getSourceType());
            // When the server does not ask for logging after verification and forceAck is set, the
            // Facebook billing event is sent now. Example: 4,990,000 micros at discount 0.8 give
            // 3,992,000, sent as 3.992.
            if(!logPurchaseVerify && forceAck) {
                SkuItem skuItem = (SkuItem)repository.flattenCachedSkus().get(sku.sku);
                if(skuItem != null) {
                    AnalyticsEvents.trackFacebookBilling((long)
                                    (skuItem.getPriceMicros()
                                            * skuItem.getLogPurchasediscount()) /
                                    1000000d,
                            skuItem.getCurrency(),
                            params);
                }
            }

            // The count rises before the request starts, so it is already correct when any
            // callback runs.
            pendingVerifyRequest[0]++;
            Disposable disposable = PurchaseVerifier.verifyIabPurchase(purH.getProducts()
                            .get(0),
                    purH.getPurchaseToken(),
                    sku.type,
		            channel.getSourceType(),
                    channel.extras.getString("sid"),
                    new PurchaseVerifyCallback(channel, sku, purH,
                            logPurchaseVerify, params,
                            pendingVerifyRequest, fromLocal));
            if(disposable != null) {
                channel.pendingRequests.add(disposable);
            }
        }

        // No request was started, so no callback will hide the dialog; it is hidden here.
        if(pendingVerifyRequest[0] == 0) {
            channel.dismissLoading();
        }

    }

    @Override
    public final String getChannelType() {
        return "GOOGLEPAY";
    }

    @Override
    public final void startFlow() {
        // The public key comes from app resources. Listeners are wired before onStart connects, so
        // no connection event is missed.
        String publicKey = App.instance.getString(R.string.billing_public_key);
        billingClient = BillingManager.create(context, publicKey);
        billingClient.connectListener = onSetupFinished;
        // resultListener and disconnectListener are set only for an Activity context;
        // connectListener and purchaseListener are set for any context.
        if(context instanceof Activity) {
            billingClient.resultListener = onSetupFailed;
            billingClient.disconnectListener = onPurchaseUpdated;
        }
        billingClient.purchaseListener = onConsumed;
    }

    @Override
    public final void onStart() {
        // Connects to the store, then loads the catalogue cached under "cache_key_bsi" through
        // SkuLoader. The subscription is kept in repository.skuKeys so that release disposes it.
        billingClient.startConnection();
        SkuRepository repository = this.repository;
        HashSet disposables = repository.skuKeys;
        io.reactivex.Observable cachedSkus = app.rx.ObservableFactory.fromCache("cache_key_bsi");
        SkuLoader loader = new SkuLoader(repository);
        disposables.add(app.rx.RxUtils.subscribeOnMain(cachedSkus.map(loader),
                new SkuLoader(repository), Throwable::printStackTrace));
        // If no catalogue is known yet, main info is requested from the server, with
        // CallbackDispatcher tag 0 as the receiver.
        if(SkuRepository.getAllSkus().isEmpty()) {
            AccountManager.getInstance().requestMainInfo(new CallbackDispatcher(repository, 0));
        }
    }

    @Override
    public final void release() {
        fragmentManager = null;
        dismissLoading();
        // Posted tasks are dropped first, so no queued update runs against a released channel.
        if(mainHandler != null) {
            try {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The store connection is ended, and all four listeners are set to null so later callbacks
        // no longer reach this channel. Any exception here is swallowed so the cleanup below still
        // runs.
        try {
            if(billingClient != null) {
                billingClient.busy.set(true);
                try {
                    BillingClient client = billingClient.billingClient;
                    if(client != null) {
                        client.endConnection();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                billingClient.connectionState = ConnectionState.STOP;
                billingClient.connectListener = null;
                billingClient.disconnectListener = null;
                billingClient.resultListener = null;
                billingClient.purchaseListener = null;
                billingClient.connectListener = null;
                billingClient.resultListener = null;
                billingClient.disconnectListener = null;
                billingClient.purchaseListener = null;
            }
        } catch (Exception e) {

        }

        // Catalogue loads and verification requests are disposed, and the catalogue is emptied, so
        // a restart reloads it.
        SkuRepository repository = this.repository;
        LiveHelper.disposeAll(repository.skuKeys);
        repository.skuMap.clear();
        LiveHelper.disposeAll(pendingRequests);
    }

    /**
     * These listener objects are created with this channel and a numeric tag while the channel is
     * built; startFlow hands them to the BillingManager.
     */
    public final TaskDispatcher onSetupFinished = new TaskDispatcher(this, 22);

    public final TaggedDelegate onSetupFailed = new TaggedDelegate(this, 28);

    public final MultiTypeHandler onPurchaseUpdated = new MultiTypeHandler(this, 23);

    public final ResultDispatcher onConsumed = new ResultDispatcher(this, 2);
}
