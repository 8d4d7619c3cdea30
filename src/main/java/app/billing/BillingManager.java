package app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.activity.i;
import androidx.constraintlayout.widget.z_2;

import app.task.PooledTask;

import app.account.AccountManager;
import app.analytics2.TaggedCallback;
import app.content.BillingResultListener;
import app.content.TaskDispatcher;
import app.dispatch.PurchasesDispatcher;
import app.flow.PurchaseFlowCallback;
import app.listener.ConnectListener;
import app.listener.DisconnectListener;
import app.params.ProductParamsBuilder;
import app.wrap.TaggedDelegate;

import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u_2;
import com.google.android.gms.internal.play_billing.zzbt;
import com.google.android.gms.internal.play_billing.zzie;
import com.google.firebase.messaging.o_2;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.util.PendingPurchasesConfig;
import com.obnotro.livchat.module.dialog.DialogHelper;
import com.obnotro.livchat.utility.MultiTypeHandler;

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

/**
 * Wraps one billing client, tracks its connection state and checks purchase signatures against the
 * public key given to create().
 */
public final class BillingManager {
    public String publicKey;
    public ConnectionState connectionState;
    public com.android.billingclient.api.b_2 billingClient;
    public BillingResultListener resultListener;
    public PurchasesDispatcher purchasesListener;
    public AtomicBoolean busy;
    public ConnectListener connectListener;
    public DisconnectListener disconnectListener;
    public AdapterHolder stateCallback;
    public TaggedDelegate connectCallback;
    public TaskDispatcher queryCallback;

    /**
     * 创建 BillingManager 实例
     */
    public static BillingManager create(Context context, String publicKey) {
        BillingManager manager = new BillingManager();
        manager.connectionState = ConnectionState.STOP;
        manager.busy = new AtomicBoolean(false);
        manager.stateCallback = new AdapterHolder(manager);
        manager.connectCallback = new TaggedDelegate(manager, 21);
        PurchasesDispatcher purchaseListener = new PurchasesDispatcher(manager, 4);
        manager.queryCallback = new TaskDispatcher(manager, 24);
        manager.publicKey = publicKey;

        new Handler(Looper.getMainLooper());
        Context appContext = context.getApplicationContext();

        // 构建 BillingClient
        com.android.billingclient.api.a_2 builder = new com.android.billingclient.api.a_2(appContext);
        builder.d = true;
        builder.a = new PendingPurchasesConfig(8);

        // Listener for purchase updates.
        builder.c = purchaseListener;

        // Fails fast before building: a null application context, purchase listener or pending
        // purchases config throws IllegalArgumentException.
        if (appContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.a == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }

        // Build the billing client.
        com.android.billingclient.api.b_2 client;
        if (builder.c != null) {
            PendingPurchasesConfig pendingConfig = builder.a;
            PurchasesDispatcher listener = builder.c;
            client = builder.a()
                    ? new com.android.billingclient.api.b0_2(pendingConfig, appContext, listener, builder)
                    : new com.android.billingclient.api.b_2(pendingConfig, appContext, listener, builder);
        } else {
            PendingPurchasesConfig pendingConfig = builder.a;
            client = builder.a()
                    ? new com.android.billingclient.api.b0_2(pendingConfig, appContext, builder)
                    : new com.android.billingclient.api.b_2(pendingConfig, appContext, builder);
        }

        manager.billingClient = client;

        return manager;
    }

    /**
     * Unknown codes fall back to an "unknown response" text that includes the code.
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
                return i.k(code, "unknown response ");
        }
    }

    /**
     * Non-zero codes pass through unchanged. For 0, the first purchase's state decides: 2 gives 5,
     * 3 or 4 gives 4, and any other state, a null or empty list, or a null first entry gives 3.
     */
    public static int mapResponseCode(int i, DialogHelper dialogHelper) {
        if (i != 0) return i;
        List<t_2> purchases = (List<t_2>) dialogHelper.secondary;
        if (purchases != null && !purchases.isEmpty() && purchases.get(0) != null) {
            int purchaseState = purchases.get(0).d;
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
     * Code 0 is success and is never reported; with no resultListener set, errors are dropped.
     */
    public final void reportError(int i) {
        if (i == 0) return;
        BillingResultListener listener = this.resultListener;
        if (listener == null) return;
        listener.onBillingResult(new z_2(null, i, 12));
    }

    public final void acknowledgePurchase(p_2 purchase) {
        // A null token throws before any client call; the result arrives through stateCallback.
        String purchaseToken = purchase.c();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        com.android.billingclient.api.h_2 params = new com.android.billingclient.api.h_2();
        params.a = purchaseToken;
        com.android.billingclient.api.h_2 ackParams = params;
        this.billingClient.a(ackParams, this.stateCallback);
    }

    /**
     * The callback gets an empty list when productType is null or the client throws
     * IllegalStateException, so callers are never left without a reply.
     */
    public final void queryPurchasesByType(String productType, q_2 queryCallback) {
        if (productType != null) {
            try {
                com.android.billingclient.api.b_2 client = this.billingClient;
                u_2 queryTask = new u_2(client, queryCallback, productType);
                PooledTask errorTask = new PooledTask(6, client, queryCallback);
                // Runs the query with a 30000 ms (30 s) timeout; errorTask handles the failure
                // path.
                if (com.android.billingclient.api.b_2.g(queryTask, 30000L, errorTask, client.t(), client.f()) == null) {
                    // 异步执行没有返回结果，直接回调空结果
                    client.B(9, client.w(), zzie.MISSING_RESULT_FROM_EXECUTE_ASYNC);
                    queryCallback.m(zzbt.zzk());
                }
            } catch (IllegalStateException ise) {
                com.android.billingclient.api.f_2 resultBuilder = com.android.billingclient.api.g_2.a();
                resultBuilder.a = 6; // BillingClient.BillingResponse.ERROR
                resultBuilder.a();
                queryCallback.m(new ArrayList<>());
            }
        } else {
            com.android.billingclient.api.f_2 resultBuilder = com.android.billingclient.api.g_2.a();
            resultBuilder.a = 6; // BillingClient.BillingResponse.ERROR
            resultBuilder.a();
            queryCallback.m(new ArrayList<>());
        }
    }

    /**
     * 启动与 Google Play 的连接，仅在停止、出错或断开状态时发起连接。
     */
    public final void startConnection() {
        switch (connectionState) {
            case STOP:
            case ERROR:
            case DISCONNECTED:
                // 仅在以上状态发起连接，更新状态为 CONNECTING
                connectionState = ConnectionState.CONNECTING;
                // 通知客户端开始建立连接，并传入回调处理结果
                billingClient.e(connectCallback);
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
        // A non-Activity context throws even when the client or skuInfo is null; only after that
        // check do null values return quietly.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("invalid context to subscribe sku.");
        }
        if (this.billingClient == null || skuInfo == null) {
            return;
        }
        n_2 sku = skuInfo.getSkuDetail();
        ArrayList params = new ArrayList<>(1);
        // With cached product details, the flow launches at once; without them, the product is
        // queried first and PurchaseFlowCallback continues the launch.
        if (sku != null) {
            String str = "";
            List<m_2> offerDetails = sku.i;
            if (offerDetails != null) {
                // Only the first offer detail with an empty a is used; with none, the offer token
                // stays "".
                for (m_2 offerDetail : offerDetails) {
                    if (TextUtils.isEmpty(offerDetail.a)) {
                        str = offerDetail.b;
                        break;
                    }
                }
            }

            ProductParamsBuilder productParamsBuilder = new ProductParamsBuilder(4);
            productParamsBuilder.setProductDetails(sku);
            productParamsBuilder.setOfferToken(str);

            params.add(productParamsBuilder.build());

            f0_2 flowParams = buildProductRequest(params).l();

            int responseCode = this.billingClient.c((Activity) context, flowParams).a;
            // Any non-zero launch code goes to resultListener.
            reportError(responseCode);
        } else {
            ArrayList<r_2> productList = new ArrayList<>(1);
            r_2 product = new r_2(0);
            product.b = skuInfo.getProductId();
            // This fallback always queries the product as a subscription.
            product.c = "subs";
            productList.add(product.a());

            MultiTypeHandler managerHolder = new MultiTypeHandler(4, false);
            managerHolder.setProductList(productList);
            TaggedCallback queryParams = managerHolder.build();

            PurchaseFlowCallback purchaseCallback = new PurchaseFlowCallback(this, params, context, 9);

            this.billingClient.d(queryParams, purchaseCallback);
        }
    }

    /**
     * Copies the product list, so later changes to the caller's list do not affect the request.
     */
    public static o_2 buildProductRequest(ArrayList products) {
        o_2 client = new o_2(6, false);
        com.android.billingclient.api.e_2 priceChangeFlowParams = new com.android.billingclient.api.e_2();
        priceChangeFlowParams.b = true;
        client.e = priceChangeFlowParams;
        client.d = new ArrayList(products);
        String accountId = "";
        try {
            String currentJid = AccountManager.getCurrentJid();
            // Uses the part of the current JID before "@", UTF-8, Base64 with no line breaks;
            // "user1@host" gives "dXNlcjE=".
            accountId = Base64.encodeToString(currentJid.split("@")[0].getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception e) {}
        if (!TextUtils.isEmpty(accountId)) {
            // 为本次购买附加编码后的账号标识
            client.b = accountId;
            client.c = "B1";   // 固定为 B1
        }
        return client;
    }

    /**
     * 校验购买签名，返回以商品 id 为键的有效购买。
     */
    public final HashMap<String, p_2> verifyPurchases(List<p_2> purchaseList) {
        HashMap<String, p_2> purchases = new HashMap<>();
        if (purchaseList != null && purchaseList.size() > 0) {
            for (p_2 purchase : purchaseList) {
                String publicKey = this.publicKey;
                String signedData = purchase.a;
                // An empty public key skips every purchase, so the result is empty.
                if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKey)) {
                    continue;
                }
                String signature = purchase.b;
                if (TextUtils.isEmpty(signature)) {
                    continue;
                }
                PublicKey key;
                try {
                    // The key is decoded again for each purchase. A malformed key throws instead
                    // of skipping, which aborts the whole call.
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
                    // Signed data is turned into bytes with the platform default charset.
                    verifier.update(signedData.getBytes());
                    verified = verifier.verify(signatureBytes);
                } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
                    continue;
                }
                // 验证通过，添加到列表
                if (!verified || purchase.b().isEmpty()) {
                    continue;
                }
                // Keyed by the first product id; a later purchase with the same id replaces the
                // earlier one.
                purchases.put((String) purchase.b().get(0), purchase);
            }
        }
        return purchases;
    }
}
