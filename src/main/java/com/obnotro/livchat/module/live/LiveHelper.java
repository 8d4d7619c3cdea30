/*
 * Gathers static helpers for the live-chat screens, and most of them read a copy of the main-info
 * response from AccountManager and reshape it. Prop categories are filtered or flattened, material
 * categories are picked by type, and chat or gift eligibility is judged from the account's flag,
 * role, gem balance and purchased emojis. Other helpers wrap network calls (attribution, unit
 * price, target account) whose results go to caller-supplied callbacks. The rest cover dialogs,
 * disposables, price formatting, purchase analytics parameters and a lazily made main-thread
 * Handler, which is the only state the methods share.
 */
package com.obnotro.livchat.module.live;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import app.account.AccountHelper;
import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import androidx.collection.ArrayMap;
import app.config2.AppConstants;
import io.reactivex.disposables.Disposable;
import app.gift.GiftRegistryHolder;
import app.gift.GiftRegistry;
import entry.EntryConfig;
import com.trello.rxlifecycle2.LifecycleTransformer;
import app.chat.message2.VoiceMessage;
import propertyutil.PropUtils;

import com.android.billingclient.api.Purchase;
import com.obnotro.livchat.model.MaterialType;
import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.module.billing.model.SkuItem;
import com.obnotro.livchat.module.billing.repository.RequestHandler;
import com.obnotro.livchat.module.billing.ui.coin.OnSelectedChangeListener;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.MediaPlayerHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public abstract class LiveHelper {

    /**
     * Null until getMainHandler first runs, then reused, so read it through that method.
     */
    public static Handler mainHandler;

    /**
     * Logs an analytics event with the target jid, root and source, then starts the attribution
     * request through RxUtils.subscribeOnMain; its outcomes go to two RequestHandler instances, so
     * the caller gets nothing back.
     */
    public static void trackAttribution(String jid, String root, String from) {
        ArrayMap params = AnalyticsEvents.params("target_jid", jid, "root", root);
        params.put("source", from);
        AnalyticsEvents.sendEvent("event_upload_root", params);
        app.rx.RxUtils.subscribeOnMain(ApiProvider.requestAttribution(jid, root, from), new RequestHandler(16), new RequestHandler(17));
    }

    /**
     * Dismisses each showing dialog and skips null or hidden ones; the exceptions raised when a
     * dialog's window is gone are swallowed, so one dead dialog doesn't stop the rest.
     */
    public static void dismissDialogs(AlertDialog... dialogs) {
        if (dialogs.length > 0) {
            for (AlertDialog mRoomMessageDetailDialog : dialogs) {
                if (mRoomMessageDetailDialog != null) {
                    try {
                        if (mRoomMessageDetailDialog.isShowing())
                            mRoomMessageDetailDialog.dismiss();
                    } catch (IllegalArgumentException | WindowManager.BadTokenException e) {
                        // ignored
                    }
                }
            }
        }
    }

    /**
     * Returns the prop categories that still have at least one active prop, with each kept
     * category's vpbProps replaced by just its active props. The category objects come from
     * mainInfo, so that response is changed too. A null response or a status other than 1 gives an
     * empty list.
     */
    public static ArrayList<VCProto.PropCategory> filterActiveProps(VCProto.MainInfoResponse mainInfo) {
        ArrayList<VCProto.PropCategory> propCategories = new ArrayList<>();
        if (mainInfo != null && mainInfo.status == 1) {
            VCProto.PropCategory[] categories = mainInfo.propCategories;
            if (categories != null && categories.length > 0) {
                for (VCProto.PropCategory category : categories) {
                    if (category != null) {
                        propCategories.add(category);
                    }
                }
            }
        }
        // In this second pass a category holding [A active, B inactive, null] keeps only [A]. A
        // category with no active props, or no props at all, is removed through the iterator.
        Iterator<VCProto.PropCategory> categoryIterator = propCategories.iterator();
        while (categoryIterator.hasNext()) {
            VCProto.PropCategory category = categoryIterator.next();
            if (category == null || category.vpbProps == null || category.vpbProps.length <= 0) {
                categoryIterator.remove();
            } else {
                ArrayList<VCProto.VPBProp> eligibleProps = new ArrayList<>();
                for (VCProto.VPBProp prop : category.vpbProps) {
                    if (prop != null && prop.isActive) {
                        eligibleProps.add(prop);
                    }
                }

                if (eligibleProps.size() > 0) {
                    VCProto.VPBProp[] activeProps = new VCProto.VPBProp[eligibleProps.size()];
                    activeProps = eligibleProps.toArray(activeProps);
                    category.vpbProps = activeProps;
                } else {
                    categoryIterator.remove();
                }
            }
        }
        return propCategories;
    }

    /**
     * Falls back to "app_receiver" when there is no call or its source is empty.
     */
    public static String getCallSource(Call call) {
        if (call == null || TextUtils.isEmpty(call.getSource()))
            return "app_receiver";
        else
            return call.getSource();
    }

    public static String getCallSourceById(String id) {
        Call call = null;
        // Any lookup failure is logged and treated like a missing call, which gives
        // "app_receiver".
        try {
            call = XMPPCallManager.shared().getCallById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LiveHelper.getCallSource(call);
    }

    /**
     * Rounds elapsed milliseconds up to whole seconds: with start 10000 and now 11500, diff is
     * 1500 and the result is 2. A start of 0 or less, or a start later than now, gives 0.
     */
    public static long elapsedSeconds(long startRealtimeSinceBoot) {
        long diff = startRealtimeSinceBoot > 0 ? Math.max(0, SystemClock.elapsedRealtime() - startRealtimeSinceBoot) : 0;
        return (long) Math.ceil(diff / 1000F);
    }

    /**
     * A missing bundle, a missing key or an empty value all come out as "no_source". Any other
     * stored string is returned as it is.
     */
    public static String getSourceFromBundle(Bundle params) {
        String source = params == null ? null : params.getString("source");
        if (TextUtils.isEmpty(source))
            source = "";
        if (TextUtils.isEmpty(source))
            source = "no_source";
        return source;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Keeps, in server order, the non-null material categories whose categoryType equals the
     * type's value. An absent response or a status other than 1 yields an empty list.
     */
    public static ArrayList<VCProto.MaterialCategory> getMaterialCategories(MaterialType type) {
        VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().getMainInfoCopy();
        ArrayList<VCProto.MaterialCategory> mMaterialCategories = new ArrayList<>();
        if (mainInfo != null && mainInfo.status == 1) {
            VCProto.MaterialCategory[] materialCategories = mainInfo.materialCategories;
            if (materialCategories != null && materialCategories.length > 0) {
                for (VCProto.MaterialCategory materialCategory : materialCategories) {
                    if (materialCategory != null && materialCategory.categoryType == type.getValue()) {
                        mMaterialCategories.add(materialCategory);
                    }
                }
            }
        }
        return mMaterialCategories;
    }

    /**
     * Formats in the device locale with the item's currency code and at least two decimals, so 5.0
     * with "USD" in a US locale gives "$5.00". With no currency, or a code that Currency rejects,
     * the result is String.valueOf(skuPrice), such as "5.0".
     */
    public static String formatPrice(SkuItem skuItem, double skuPrice) {
        String price;
        if (TextUtils.isEmpty(skuItem.getCurrency()))
            price = String.valueOf(skuPrice);
        else {
            String currency = skuItem.getCurrency();
            price = String.valueOf(skuPrice);

            try {
                NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
                nf.setMinimumFractionDigits(2);
                nf.setCurrency(Currency.getInstance(currency));
                price = nf.format(Double.parseDouble(price));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return price;
    }

    /**
     * Searches the flattened prop list in order and returns the first prop whose id equals id. It
     * returns null when no prop matches.
     */
    public static VCProto.VPBProp findPropById(String id) {
        ArrayList<VCProto.VPBProp> props = LiveHelper.getAllProps();
        for (int i = 0; i < props.size(); i++) {
            if (TextUtils.equals(id, props.get(i).id)) {
                return props.get(i);
            }
        }

        return null;
    }

    /**
     * Flattens every category's props in order and skips null props. Unlike filterActiveProps, it
     * keeps inactive props and leaves the response unchanged.
     */
    public static ArrayList<VCProto.VPBProp> getAllProps() {
        ArrayList<VCProto.VPBProp> props = new ArrayList<>();
        VCProto.MainInfoResponse mMainInfo = AccountManager.getInstance().getMainInfoCopy();
        if (mMainInfo != null && mMainInfo.status == 1) {
            if (mMainInfo.propCategories != null) {
                for (VCProto.PropCategory propCategory : mMainInfo.propCategories) {
                    if (propCategory.vpbProps != null) {
                        for (VCProto.VPBProp prop : propCategory.vpbProps) {
                            if (prop != null) {
                                props.add(prop);
                            }
                        }
                    }
                }
            }
        }
        return props;
    }

    /**
     * Returns true as soon as AccountManager's flag is set; only when it is not set is the gem
     * balance checked against diamonds.
     */
    public static boolean isVipOrHasBalance(int diamonds) {
        boolean canGift = AccountManager.getInstance().isFlagSet();
        if (!canGift) {
            canGift = LiveHelper.hasBalanceAtLeast(diamonds);
        }
        return canGift;
    }

    /**
     * Compares the prop's id with the registry entry's giftId turned into a string. It gives false
     * when there is no registry or no entry.
     */
    public static boolean isCurrentProp(VCProto.VPBProp prop) {
        GiftRegistry registry = GiftRegistryHolder.instance;
        if (registry != null) {
            EntryConfig source = registry.source;
            if (source != null && TextUtils.equals(prop.id, String.valueOf(source.giftId))) {
                return true;
            }
        }
        return false;
    }

    public static void flushUtility() {
        MediaPlayerHelper.getInstance().release();
    }

    /**
     * Sets name, icon URL and gem price on the same message from the first prop whose id matches
     * giftId. With no match the message is returned unchanged, and null stays null.
     */
    public static VoiceMessage fillPropDetails(VoiceMessage message) {
        if (message == null) {
            return message;
        }
        for (VCProto.VPBProp prop : LiveHelper.getAllProps()) {
            if (TextUtils.equals(message.giftId, prop.id)) {
                message.giftName = prop.title;
                message.propIconUrl = PropUtils.getIconUrl(prop);
                message.giftPrice = prop.gemsPrice;
                break;
            }
        }
        return message;
    }

    public static boolean isVipChatEnabled() {
        final VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().getMainInfoCopy();
        return mainInfo != null && mainInfo.enableVipChat;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * A negative balance counts as not enough; a balance of 50 fails for diamonds 60 and passes
     * for 50.
     */
    public static boolean hasBalanceAtLeast(int diamonds) {
        boolean hasDiamond = false;
        final long gemsBalance = AccountHelper.getInstance().getGemsBalance();
        if (gemsBalance >= 0)
            hasDiamond = gemsBalance >= diamonds;
        return hasDiamond;
    }

    public static void updateCoinDialog(OnSelectedChangeListener listener, boolean isSelected) {
        if (listener != null) {
            listener.onSelectedChanged(isSelected);
        }
    }

    /**
     * Uses only the first product id, under both fb_iap_product_id and sku. Both keys are left out
     * when the purchase lists no products.
     */
    public static HashMap<String, String> buildPurchaseParams(Purchase purchase) {
        final HashMap<String, String> params = new HashMap<>();
        if (!purchase.getProducts().isEmpty()) {
            params.put("fb_iap_product_id", purchase.getProducts().get(0));
            params.put("sku", purchase.getProducts().get(0));
        }
        params.put("orderId", purchase.getOrderId());
        params.put("fb_iap_purchase_token", purchase.getPurchaseToken());

        // The purchase's getters read its JSON with the opt getters, which never throw on a
        // missing key; they give 0, false and "" instead, so those defaults end up in the map.
        params.put("fb_iap_purchase_time", String.valueOf(purchase.getPurchaseTime()));
        params.put("fb_iap_subs_auto_renewing", String.valueOf(purchase.isAutoRenewing()));
        params.put("fb_iap_package_name", purchase.getPackageName());
        return params;
    }

    /**
     * Disposes each entry not yet disposed; an exception from one is logged and the loop goes on,
     * and the set itself is not cleared.
     */
    public static void disposeAll(HashSet<Disposable> disposable) {
        if (disposable != null && disposable.size() > 0) {
            for (Disposable disposableTask : disposable) {
                try {
                    if (!disposableTask.isDisposed()) {
                        disposableTask.dispose();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The chat prices (message, video, VIP) that apply with jid: the unit-price list is asked for
     * and the entry for jid reaches callback; a failed request, or a list without jid, reaches
     * onFail and the caller keeps its prices.
     */
    public static void loadUnitPrice(LifecycleTransformer service, String jid, ApiCallback<VCProto.UnitPrice> callback) {
        app.rx.RxUtils.subscribeWithLifecycle(ApiProvider.requestUnitPrice(), service, response -> {
            VCProto.UnitPrice found = null;
            if (response != null && response.status == 1 && response.unitPrice != null) {
                // The loop has no break, so if jid appears more than once the last matching entry
                // is passed on.
                for (VCProto.UnitPrice price : response.unitPrice) {
                    if (price != null && TextUtils.equals(price.jid, jid)) {
                        found = price;
                    }
                }
            }
            if (found != null) {
                callback.onSuccess(found);
            } else {
                callback.onFail("no unit price for " + jid);
            }
        }, error -> callback.onFail(error.getMessage()));
    }

    /**
     * Asks the account service about the single jid, with action set to AppConstants.pageSize; the
     * caller's callback reaches the request wrapped in AnchorAccountCallback.
     */
    public static void requestTargetAccount(LifecycleTransformer service, String jid, ApiCallback callback) {
        ApiProvider.requestAccountService(service, RequestParams.create()
                .put("targetJid", new String[]{jid})
                .put("action", Integer.valueOf(AppConstants.pageSize)), new AnchorAccountCallback(callback));
    }

    /**
     * Returns false for users whose role is 1, for a null category and for a category already
     * among the purchased emojis; otherwise it returns true only when the price is above 0. For
     * example, category 7 priced 30 gives false with purchases [3, 7] and true with [3].
     */
    public static boolean canPurchaseCategory(VCProto.MaterialCategory category) {
        boolean result = false;
        VCProto.UserInfo userInfo = AccountManager.getInstance().getUserInfoCopy();
        if ((userInfo == null || userInfo.role != 1) && category != null) {
            VCProto.UserAccount userAccount = AccountHelper.getInstance().getUserAccount();
            if (userAccount == null || userAccount.purchasedEmojis == null || userAccount.purchasedEmojis.length <= 0) {
                result = category.price > 0;
            } else {
                for (int categoryId : userAccount.purchasedEmojis) {
                    if (category.categoryId == categoryId) {
                        return false;
                    }
                }
                result = category.price > 0;
            }
        }
        return result;
    }
}
