/*
 * Wraps the Play Billing client for buying subscriptions and restoring purchases. create builds
 * the client and its listeners, startConnection connects it, launchPurchaseFlow buys a
 * subscription from cached or freshly queried product details, and queryPurchasesByType lists
 * owned purchases. Purchases the store pushes back are checked by verifyPurchases against the RSA
 * public key and passed, keyed by product id, to resultListener with the response code.
 * reportError sends failed codes to that same listener with no purchases, and acknowledgePurchase
 * hands the store's answer to stateCallback. connectionState is the shared guard that decides
 * whether startConnection may connect again.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import app.account.AccountManager;
import app.content.BillingResultListener;
import app.content.TaskDispatcher;
import app.listener.ConnectListener;
import app.listener.DisconnectListener;
import app.wrap.TaggedDelegate;
import dispatch.ResultDispatcher;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.dialog.DialogHelper;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingManager {
    /**
     * Base64 text of an X.509-encoded RSA public key. verifyPurchases decodes it for each purchase
     * and skips every purchase while it is empty.
     */
    public String publicKey;
    /**
     * Starts at STOP in create and is read only by startConnection here. This class itself only
     * ever moves it to CONNECTING.
     */
    public ConnectionState connectionState;
    public BillingClient billingClient;
    /**
     * Receives verified purchase updates and failed codes. It is read at each event, so it may be
     * set after create.
     */
    public BillingResultListener resultListener;
    public PurchasesUpdatedListener purchasesListener;
    public AtomicBoolean busy;
    public ConnectListener connectListener;
    public DisconnectListener disconnectListener;
    public AdapterHolder stateCallback;
    public TaggedDelegate connectCallback;
    public TaskDispatcher queryCallback;
    /** Hears the store's product details that queryCallback collects (GooglePayChannel sets its own). */
    public ResultDispatcher purchaseListener;

    /**
     * 创建 BillingManager 实例
     */
    public static BillingManager create(Context context, String publicKey) {
        // purchaseListener is built before the client because the client takes it at build time.
        // The lambda reads manager.resultListener only when an update arrives, so a listener
        // assigned later still receives updates.
        BillingManager manager = new BillingManager();
        manager.connectionState = ConnectionState.STOP;
        manager.busy = new AtomicBoolean(false);
        manager.stateCallback = new AdapterHolder(manager);
        manager.connectCallback = new TaggedDelegate(manager, 21);
        // Updated purchases are verified and reported with the response code; with no
        // resultListener they are neither verified nor reported.
        PurchasesUpdatedListener purchaseListener = (result, list) -> {
            BillingResultListener listener = manager.resultListener;
            if (listener != null) {
                listener.onBillingResult(new BillingEvent(manager.verifyPurchases(list), result.getResponseCode()));
            }
        };
        manager.purchasesListener = purchaseListener;
        manager.queryCallback = new TaskDispatcher(manager, 24);
        manager.publicKey = publicKey;

        new Handler(Looper.getMainLooper());
        // The client is built on the application context, not on the context passed in.
        Context appContext = context.getApplicationContext();

        // 构建 BillingClient: pending one-time purchases are supported, and purchase updates go to
        // purchaseListener. A null application context throws IllegalArgumentException.
        BillingClient client = BillingClient.newBuilder(appContext)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener(purchaseListener)
                .build();

        manager.billingClient = client;

        return manager;
    }

    /**
     * Turns a billing response code into a short name for logs. For example, 7 gives
     * item_already_owned and 12 gives "unknown response 12".
     */
    public static String describeResponseCode(int code) {
        switch (code) {
            case -2:
                return "feature_not_supported";
            case -1:
                return "service_disconnected";
            case 0:
                return "Success";
            case 1:
                return "user_canceled";
            case 2:
                return "service_unavailable";
            case 3:
                return "billing_unavailable";
            case 4:
                return "item_unavailable";
            case 5:
                return "developer_error";
            case 6:
                return "error";
            case 7:
                return "item_already_owned";
            case 8:
                return "item_not_owned";
            default:
                return "unknown response " + code;
        }
    }

    /**
     * A nonzero code passes through unchanged. For 0, the state of the first purchase in
     * dialogHelper.secondary picks the result: state 2 gives 5, states 3 and 4 give 4, and any
     * other state gives 3. A null or empty list, or a null first entry, also gives 3; e.g. (0,
     * first purchase in state 4) returns 4.
     */
    public static int mapResponseCode(int i, DialogHelper dialogHelper) {
        if (i != 0) return i;
        List<Purchase> purchases = (List<Purchase>) dialogHelper.secondary;
        if (purchases != null && !purchases.isEmpty() && purchases.get(0) != null) {
            int purchaseState = purchases.get(0).getPurchaseState();
            if (purchaseState == 2) {
                return 5;
            }
            if (purchaseState == 3 || purchaseState == 4) {
                return 4;
            }
            return 3;
        }
        return 3;
    }

    /**
     * Only failures reach resultListener: 0 is dropped, and any other code is sent with a null
     * purchase map. With no listener set, the code is lost.
     */
    public final void reportError(int i) {
        if (i == 0) return;
        BillingResultListener listener = this.resultListener;
        if (listener == null) return;
        listener.onBillingResult(new BillingEvent(null, i));
    }

    /**
     * Acknowledges by purchase token, then passes the store's answer and the same token to
     * stateCallback, which create sets to an AdapterHolder for this manager.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        this.billingClient.acknowledgePurchase(ackParams, result -> this.stateCallback.notifyPurchaseResult(result, purchase.getPurchaseToken()));
    }

    /**
     * The callback gets an empty list when productType is null, the store answers with an error or
     * the client throws IllegalStateException, so callers are never left without a reply.
     */
    public final void queryPurchasesByType(String productType, PurchaseListConsumer queryCallback) {
        if (productType != null) {
            try {
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(productType).build();
                // Any response other than OK becomes an empty list, so the callback cannot tell a
                // failed query from owning nothing.
                this.billingClient.queryPurchasesAsync(params, (billingResult, purchases) -> queryCallback.accept(
                        billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ? purchases : new ArrayList<>()));
            } catch (IllegalStateException ise) {
                queryCallback.accept(new ArrayList<>());
            }
        } else {
            queryCallback.accept(new ArrayList<>());
        }
    }

    /**
     * 启动与 Google Play 的连接，仅在停止、出错或断开状态时发起连接。
     */
    public final void startConnection() {
        // UNAVAILABLE also falls to default, so no connection starts from that state. This method
        // never moves the state past CONNECTING.
        switch (connectionState) {
            case STOP:
            case ERROR:
            case DISCONNECTED:
                // 仅在以上状态发起连接，更新状态为 CONNECTING
                connectionState = ConnectionState.CONNECTING;
                // 通知客户端开始建立连接，并传入回调处理结果
                billingClient.startConnection(connectCallback);
                break;
            default:
                // 其他状态（如 CONNECTING/CONNECTED）不执行任何操作
                break;
        }
    }

    /**
     * 发起订阅购买流程。
     */
    public final void launchPurchaseFlow(Context context, SkuItem skuInfo) {
        // The Activity check runs first, so a non-Activity context throws even when the client or
        // skuInfo is null. Those two cases then end the call silently.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("invalid context to subscribe sku.");
        }
        if (this.billingClient == null || skuInfo == null) {
            return;
        }
        ProductDetails sku = skuInfo.getSkuDetail();
        ArrayList params = new ArrayList<>(1);
        // With cached product details the flow launches at once. Otherwise the subscription is
        // first looked up by product id as a "subs" product.
        if (sku != null) {
            String str = "";
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = sku.getSubscriptionOfferDetails();
            if (offerDetails != null) {
                // Only the first offer detail without an offer id (the base plan) is used; with
                // none, the offer token stays "".
                for (ProductDetails.SubscriptionOfferDetails offerDetail : offerDetails) {
                    if (TextUtils.isEmpty(offerDetail.getOfferId())) {
                        str = offerDetail.getOfferToken();
                        break;
                    }
                }
            }

            BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            productParamsBuilder.setProductDetails(sku);
            productParamsBuilder.setOfferToken(str);

            params.add(productParamsBuilder.build());

            BillingFlowParams flowParams = buildProductRequest(params).build();

            // Only a failed launch code is reported here; the purchase outcome arrives later
            // through purchasesListener.
            int responseCode = this.billingClient.launchBillingFlow((Activity) context, flowParams).getResponseCode();
            reportError(responseCode);
        } else {
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>(1);
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skuInfo.getProductId())
                    .setProductType("subs")
                    .build());

            QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build();

            // Only the first product found is bought; with none, the billing result is reported
            // (an OK result with no product counts as billing unavailable, 3).
            this.billingClient.queryProductDetailsAsync(queryParams, (billingResult, products) -> {
                if (products.isEmpty()) {
                    int code = billingResult.getResponseCode();
                    reportError(code != 0 ? code : 3);
                    return;
                }
                ProductDetails details = products.get(0);
                String offerToken = "";
                List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                if (offers != null) {
                    for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                        if (TextUtils.isEmpty(offer.getOfferId())) {
                            offerToken = offer.getOfferToken();
                            break;
                        }
                    }
                }
                // params is still the empty list created above, so the request holds exactly this
                // one product.
                params.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details).setOfferToken(offerToken).build());
                reportError(this.billingClient.launchBillingFlow((Activity) context, buildProductRequest(params).build()).getResponseCode());
            });
        }
    }

    /**
     * Copies the product params into a new list. When the current account can be read, it tags the
     * request with the part of the JID before '@', Base64-encoded with NO_WRAP: "abc@host" gives
     * "YWJj". Any exception, such as a null JID, leaves the id empty, and then neither the account
     * id nor the profile id is set.
     */
    public static BillingFlowParams.Builder buildProductRequest(ArrayList products) {
        BillingFlowParams.Builder client = BillingFlowParams.newBuilder();
        client.setProductDetailsParamsList(new ArrayList<BillingFlowParams.ProductDetailsParams>(products));
        String accountId = "";
        try {
            String currentJid = AccountManager.getCurrentJid();
            accountId = Base64.encodeToString(currentJid.split("@")[0].getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {}
        if (!TextUtils.isEmpty(accountId)) {
            // 为本次购买附加编码后的账号标识
            client.setObfuscatedAccountId(accountId);
            client.setObfuscatedProfileId("B1");   // 固定为 B1
        }
        return client;
    }

    /**
     * 校验购买签名，返回以商品 id 为键的有效购买。
     */
    public final HashMap<String, Purchase> verifyPurchases(List<Purchase> purchaseList) {
        // A null or empty list gives an empty map. A purchase is skipped when its JSON, the key or
        // its signature is empty, when the signature is not valid Base64, or when verification
        // fails or throws. A malformed key, by contrast, throws and ends the whole call.
        HashMap<String, Purchase> purchases = new HashMap<>();
        if (purchaseList != null && purchaseList.size() > 0) {
            for (Purchase purchase : purchaseList) {
                String publicKey = this.publicKey;
                String signedData = purchase.getOriginalJson();
                if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKey)) {
                    continue;
                }
                String signature = purchase.getSignature();
                if (TextUtils.isEmpty(signature)) {
                    continue;
                }
                PublicKey key;
                try {
                    byte[] keyBytes = Base64.decode(publicKey, 0);
                    key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                } catch (InvalidKeySpecException e) {
                    throw new IllegalArgumentException(e);
                }
                byte[] signatureBytes;
                try {
                    signatureBytes = Base64.decode(signature, 0);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                boolean verified;
                try {
                    Signature verifier = Signature.getInstance("SHA1withRSA");
                    verifier.initVerify(key);
                    // getBytes() turns the JSON into the signed bytes using the platform default
                    // charset.
                    verifier.update(signedData.getBytes());
                    verified = verifier.verify(signatureBytes);
                } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
                    continue;
                }
                // 验证通过，添加到列表
                if (!verified || purchase.getProducts().isEmpty()) {
                    continue;
                }
                // Keyed by the first product id only, so a later verified purchase of the same
                // product replaces an earlier one.
                purchases.put(purchase.getProducts().get(0), purchase);
            }
        }
        return purchases;
    }
}
