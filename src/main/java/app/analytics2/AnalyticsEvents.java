/*
 * Builds analytics events as string-keyed parameter maps and sends each one under an event name to
 * the shared AnalyticsSender. Most methods start from newParams(), which fills in the common
 * fields (channel, version, paid flags), then add their own fields and pass the map to sendEvent
 * or straight to notifyListenersWithParams. Because later puts replace earlier ones, caller fields
 * and merged maps override common fields that share a key. Payment events first merge
 * bundleParams(bundle) so that order and channel fields sit beside their own fields. All state
 * lives in the AnalyticsSender singleton, AccountManager and ConfigurationPreferences; the class
 * itself holds none.
 */
package app.analytics2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;


import co.weldania.xmpp.webrtc.xmpp.Call;

import com.android.billingclient.api.Purchase;
import com.google.gson.JsonArray;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.chat.model.UnlockMessageModel;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DeviceUtils;

import app.account.AccountHelper;
import app.account.AccountManager;
import app.chat.message2.MediaMessage;
import app.chat.message2.VoiceMessage;
import app.config.ConfigurationPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tracking.BaseTracker;

import model.AnchorStatus;


public abstract class AnalyticsEvents {

    /**
     * info must be non-null because isEmpty() is called on it; its entries go in before result and
     * error_reason, so those two keys always win. A stored anchor_status of 0 is reported as
     * offline and any other value as idle, e.g. 2 → AnchorStatus.idle → anchorStatusText → "idle".
     */
    public static void logFcmAutoLoginResult(Map info, String result, String error_reason) {
        ArrayMap params = newParams();
        if (!info.isEmpty()) {
            params.putAll(info);
        }
        params.put("result", result);
        params.put("error_reason", error_reason);
        int anchor_status = ConfigurationPreferences.getInstance()
                .readInt("anchor_status");
        AnchorStatus settingAnchorStatus = (anchor_status == 0 ? AnchorStatus.offline : AnchorStatus.idle);
        params.put("anchor_settings_status", anchorStatusText(settingAnchorStatus));
        sendEvent("event_fcm_call_auto_login_result", params);
    }


    /**
     * Gives "unknown" for null, otherwise the enum's String.valueOf text; logP2pCall does not use
     * this and writes "null" instead.
     */
    public static String anchorStatusText(AnchorStatus anchorStatus) {
        if (anchorStatus == null) return "unknown";
        return String.valueOf(anchorStatus);
    }

    /**
     * The result is "Success" when success is true and "Failure" otherwise, on top of the common
     * params.
     */
    public static void logResultEvent(String event, boolean success) {
        ArrayMap newParams = newParams();
        String successText = "Success";
        newParams.put("result", !success ? "Failure" : successText);
        sendEvent(event, newParams);
    }

    /**
     * Passes an empty source, which reportSendGift skips because TextUtils.isEmpty("") is true, so
     * these events carry no source key.
     */
    public static void reportSendMessage(String type, String isVip, String emojiName, String giftName, String giftId, String result, String reason, long myCoins, String fromJid, String toJid, int price, int remainInviteTimes) {
        reportSendGift(type, isVip, emojiName, giftName, giftId, result, reason, myCoins, fromJid, toJid, price, remainInviteTimes, "");
    }

    /**
     * from_jid and to_jid go through String.valueOf, so a null jid is sent as the text "null".
     * price is sent as a string while my_coins and remain_invite_times stay boxed numbers.
     */
    public static void reportSendGift(String type, String isVip, String emojiName, String giftName, String giftId, String result, String reason, long myCoins, String fromJid, String toJid, int price, int remainInviteTimes, String source) {
        ArrayMap createParams = params("type", type, "is_vip", isVip);
        createParams.put("emoji_name", emojiName);
        createParams.put("gift_name", giftName);
        createParams.put("gift_id", giftId);
        createParams.put("result", result);
        createParams.put("reason", reason);
        createParams.put("my_coins", myCoins);
        createParams.put("from_jid", String.valueOf(fromJid));
        createParams.put("to_jid", String.valueOf(toJid));
        createParams.put("price", String.valueOf(price));
        createParams.put("remain_invite_times", remainInviteTimes);
        if (!TextUtils.isEmpty(source)) {
            createParams.put("source", source);
        }
        sendEvent("event_chatroom_send_message", createParams);
    }

    /**
     * App.instance is read before the lock; only the null check and creation are guarded by the
     * class monitor, so concurrent first callers share one sender.
     */
    public static AnalyticsSender getSender() {
        App app = App.instance;
        AnalyticsSender sender;
        // Lazily creates the shared sender on first use
        synchronized (AnalyticsSender.class) {
            if (AnalyticsSender.instance == null) {
                AnalyticsSender.instance = new AnalyticsSender(app);
            }
            sender = AnalyticsSender.instance;
        }
        return sender;
    }

    /** Common params plus one pair. */
    public static ArrayMap params(String key, Object value) {
        ArrayMap params = newParams();
        params.put(key, value);
        return params;
    }

    /** Common params plus two pairs. */
    public static ArrayMap params(String key1, Object value1, String key2, Object value2) {
        ArrayMap params = newParams();
        params.put(key1, value1);
        params.put(key2, value2);
        return params;
    }

    /**
     * Every map from here carries the common fields; callers that build a plain HashMap
     * (logMessageReceived, logCallAttempt, logCallResult) send without them.
     */
    public static ArrayMap newParams() {
        ArrayMap params = new ArrayMap(0);
        addCommonParams(params);
        return params;
    }

    /**
     * Mutates the given map in place, so anything the caller has already put under channel,
     * version_name, version_code, is_paid or pay_status is overwritten.
     */
    public static void addCommonParams(Map params) {
        params.put("channel", "B1");
        params.put("version_name", "1.0.4684");
        params.put("version_code", 19);

        // is_paid stays "false" when there is no account info or no user account in the copy.
        boolean isPaid = false;
        VCProto.AccountInfo accInfo = AccountManager.getInstance().getAccountInfoCopy();
        if (accInfo != null && accInfo.userAccount != null) {
            VCProto.UserAccount ua = accInfo.userAccount;
            isPaid = ua.paid;
        }
        params.put("is_paid", String.valueOf(isPaid));

        // pay_status is "free" when AccountManager's flag is set and "paid" otherwise, so it is
        // derived independently of is_paid and the two can disagree.
        boolean isFree = AccountManager.getInstance().isFlagSet();
        String pay_status = isFree ? "free" : "paid";
        params.put("pay_status", pay_status);
    }

    public static void logBillingConsume(int responseCode, Serializable token, String source, String targetJid, String sourceType) {
        ArrayMap params = newParams();
        // Only a response code of exactly 0 is logged as Success; every other value is Failure.
        params.put("result", responseCode == 0 ? "Success" : "Failure");
        // A null token is sent as an empty string so the key is always present.
        params.put("token", token == null ? "" : token);
        params.put("source", source);
        params.put("target_jid", targetJid);
        params.put("source_type", sourceType);
        sendEvent("event_billing_consume", params);
    }

    /**
     * Single funnel for most events; the methods that call notifyListenersWithParams on the sender
     * directly have the same effect.
     */
    public static void sendEvent(String tag, Map params) {
        getSender().notifyListenersWithParams(tag, params);
    }

    public static void logSimpleEvent(String event) {
        getSender().notifyListenersWithParams(event, newParams());
    }

    /** The outcome of an app-to-app (UPI) payment as its screen receives it: the payment bundle with extra_result and extra_msg. */
    public static void logPaymentResult(Bundle bundle) {
        ArrayMap params = newParams();
        // bundleParams returns an empty map for a null bundle, so the merge is a no-op then; the
        // extras are read only from a non-null bundle and may be null values.
        params.putAll((java.util.Map) bundleParams(bundle));
        if (bundle != null) {
            params.put("extra_result", bundle.get("extra_result"));
            params.put("extra_msg", bundle.get("extra_msg"));
        }
        sendEvent("event_upi_payment_result", params);
    }

    /**
     * Uses lowercase "success"/"failed" rather than the "Success"/"Failure" of other events.
     */
    public static void logPaymentHistoryResult(boolean success, String reason, Bundle bundle) {
        ArrayMap newParams = newParams();
        newParams.putAll((java.util.Map) bundleParams(bundle));
        String result = success ? "success" : "failed";
        newParams.put("result", result );
        newParams.put("reason", reason);
        sendEvent("event_payment_user_info_token_pull_result", newParams);
    }

    /**
     * purchase must be non-null because its getters are called unconditionally; response may be
     * null.
     */
    public static void logBillingVerify(Purchase purchase, VCProto.IABVerifyResponse response, String source, String price, String currency, String root, String targetJid, String storyId, String step, String sourceType) {
        ArrayMap newParams = null;
        newParams = newParams();

        // Success needs both a response and status exactly 1; a null response or status 0 gives
        // "Failure".
        boolean verify_success = (response != null && response.status == 1);
        newParams.put("result", verify_success ? "Success" : "Failure");

        String ownerTypeName = "";
        if (response == null) {
            ownerTypeName = "";
        } else {
            // Maps owner types 1, 2 and 3 to names and anything else to a tagged number, e.g. 5 →
            // "unknown_owner_type:5".
            int owner = response.ownerType;
            if (owner == 1) {
                ownerTypeName = "current_user";
            } else {
                if (owner != 2) {
                    if (owner != 3) {
                        ownerTypeName = "unknown_owner_type:" + owner;
                    } else {
                        ownerTypeName = "no_master";
                    }
                } else {
                    ownerTypeName = "not_current_user";
                }
            }
        }
        newParams.put("owner_type", ownerTypeName);

        // desc records either the absence of a response or its raw status, e.g. status 1 →
        // "status:1".
        String desc = "";
        if (response == null) {
            desc = "null_response";
        } else {
            desc = "status:" + response.status;
        }
        newParams.put("desc", desc);

        // Only the first product id is sent as sku; with no products the key is left out.
        if (!purchase.getProducts().isEmpty()) {
            newParams.put("sku", purchase.getProducts().get(0));
        }
        newParams.put("token", purchase.getPurchaseToken());
        newParams.put("orderId", purchase.getOrderId());
        // purchase_time is the raw millisecond value sent as a string.
        newParams.put("purchase_time", String.valueOf(purchase.getPurchaseTime()));
        newParams.put("source", source);

        AccountHelper.getInstance().getClass();
        newParams.put("my_coins", AccountHelper.getGemsBalance());
        newParams.put("price", price);
        newParams.put("currency", currency);
        newParams.put("root", root);
        newParams.put("target_jid", targetJid);
        newParams.put("story_id", storyId);
        newParams.put("step", step);
        newParams.put("source_type", sourceType);
        sendEvent("event_billing_verify", newParams);
    }

    /**
     * Forwards a purchase to every non-null tracker of the sender, bypassing the event map path.
     * Nothing is sent when main info is missing, logPurchaseType is 0, or the sku is blacklisted.
     * For type 1 it sends only while has_record_facebook_billing is unset; for any other nonzero
     * type it sends every time.
     */
    public static void trackFacebookBilling(double value, String currency, HashMap hashMap) {
        VCProto.MainInfoResponse mainInfoResponse = AccountManager.getInstance().getMainInfoCopy();
        if (mainInfoResponse != null && mainInfoResponse.logPurchaseType != 0) {
            if (isBlacklistedSku(hashMap, mainInfoResponse)) {
            } else if (mainInfoResponse.logPurchaseType != 1 || !ConfigurationPreferences.getInstance().readBoolean("has_record_facebook_billing")) {
                // The flag is set before the trackers run, so a type 1 purchase is forwarded at
                // most once even if a tracker throws.
                ConfigurationPreferences.getInstance().setBoolean("has_record_facebook_billing", true);
                ArrayList<BaseTracker> arrayList = getSender().trackers;
                for (BaseTracker paymentListener : arrayList) {
                    if (paymentListener != null) {
                        paymentListener.trackPurchase(value, currency, hashMap);
                    }
                }
            }
        }
    }

    /**
     * hashMap must be non-null. A missing sku becomes the text "null" through String.valueOf,
     * which is not empty, so it is still compared against the list. The match is exact and
     * case-sensitive via TextUtils.equals.
     */
    public static boolean isBlacklistedSku(HashMap map, VCProto.MainInfoResponse response) {
        String sku = String.valueOf(map.get("sku"));
        if (response != null && response.logPurchaseBlackList != null && !TextUtils.isEmpty(sku)) {
            String[] logPurchaseBlackList = response.logPurchaseBlackList;
            for (String blockedSku : logPurchaseBlackList) {
                if (TextUtils.equals(blockedSku, sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Bundle fields go in first and result, reason, backup_channel and is_auto are put after them,
     * so those keys override anything from the bundle.
     */
    public static void logSparePaymentShowResult(boolean success, String reason, Bundle bundle, String backupChannel, boolean isAuto) {
        ArrayMap newParams = newParams();
        newParams.putAll((java.util.Map) bundleParams(bundle));
        newParams.put("result", success ? "success" : "failed");
        newParams.put("reason", reason);
        newParams.put("backup_channel", backupChannel);
        newParams.put("is_auto", String.valueOf(isAuto));
        getSender().notifyListenersWithParams("event_spare_payment_show_result", newParams);
    }

    /**
     * launch_source from the argument replaces the launch_source that bundleParams copied from the
     * bundle.
     */
    public static void logSparePaymentLaunch(Bundle bundle, String launchSource, String backupChannel, boolean isAuto) {
        ArrayMap newParams = newParams();
        newParams.putAll((java.util.Map) bundleParams(bundle));
        newParams.put("is_auto", String.valueOf(isAuto));
        newParams.put("launch_source", launchSource);
        newParams.put("backup_channel", backupChannel);
        getSender().notifyListenersWithParams("event_spare_payment_launch", newParams);
    }

    /**
     * The sku argument replaces the bundle's sku; auto_launch is sent as "true" or "false".
     */
    public static void logPaymentBrowserLaunch(Bundle bundle, String sku, String from, boolean autoLaunch) {
        ArrayMap newParams = newParams();
        newParams.putAll((java.util.Map) bundleParams(bundle));
        newParams.put("sku", sku);
        newParams.put("from", from);
        newParams.put("auto_launch", String.valueOf(autoLaunch));
        sendEvent("event_payment_browser_launch", newParams);
    }

    /**
     * Each channel becomes a "type_name" string in a JSON array, e.g. type 3 and name upi give
     * ["3_upi"]. Any throwable while building it, such as a null channels array, leaves
     * payment_channel as an empty string rather than a partial list. With a null response the key
     * is left out.
     */
    public static void logPaymentChannelLoad(String result, String reason, VCProto.PaymentChannelsV2Response paymentChannelsV2Response) {
        ArrayMap newParams = null;
        newParams = params("result", result, "reason", reason);
        if (paymentChannelsV2Response != null) {
            String channels = "";
            try {
                JsonArray jsonArray = new JsonArray();
                for (VCProto.PaymentChannel paymentChannel : paymentChannelsV2Response.channels) {
                    jsonArray.add(paymentChannel.channelType + "_" + paymentChannel.channelName);
                }
                channels = jsonArray.toString();
            } catch (Throwable ignored) {
            }
            newParams.put("payment_channel", channels);
        }
        sendEvent("event_payment_channel_load_result", newParams);
    }

    public static void logReportDialogResult(String reason, String targetJid, String screenshot, String source, boolean success) {
        // extra is always an empty string; jid is the signed-in user's jid, target_jid the
        // reported one.
        ArrayMap createParams = params("reason", reason, "extra", "");
        String successText = "Success";
        createParams.put("result", !success ? "Failure" : successText);
        createParams.put("jid", AccountManager.getCurrentJid());
        createParams.put("target_jid", targetJid);
        createParams.put("screenshot", screenshot);
        createParams.put("source", source);
        sendEvent("event_report_dialog_result", createParams);
    }

    public static void logShowDownloadResult(String reason, String errorDetail, String source, boolean success) {
        ArrayMap newParams = newParams();
        // Uses lowercase result text, like the other show events below.
        newParams.put("result", !success ? "failed" : "success");
        newParams.put("reason", reason);
        newParams.put("error_detail", errorDetail);
        newParams.put("source", source);
        sendEvent("event_show_download_result", newParams);
    }

    /**
     * count is sent as a boxed integer, not a string.
     */
    public static void logShowRequestResult(int count, String reason, String source, boolean success, String errorDetail) {
        ArrayMap newParams = newParams();
        newParams.put("count", count);
        newParams.put("reason", reason);
        newParams.put("source", source);
        newParams.put("result", success ? "success" : "failed");
        newParams.put("error_detail", errorDetail);
        sendEvent("event_show_request_result", newParams);
    }

    public static void logShowSpinClick(String reason, boolean success) {
        ArrayMap newParams = newParams();
        newParams.put("result", success ? "success" : "failed");
        newParams.put("reason", reason);
        sendEvent("event_show_spin_click", newParams);
    }

    /**
     * Putting the channel argument replaces the common "channel" value, so this event carries the
     * sign-in channel instead; result is always "Failure".
     */
    public static void logSignInFailed(String channel, String reason) {
        ArrayMap params = params("channel", channel, "reason", reason);
        params.put("result", "Failure");
        sendEvent("event_signin_result", params);
    }

    public static void logAccountDeletionCancelResult(String result, String reason) {
        sendEvent("event_account_deletion_cancel_result", params("result", result, "reason", reason));
    }

    /**
     * Map entries are merged after result and reason, so a "result" or "reason" key in the map
     * overrides them.
     */
    public static void logPaidUserFreeCallRequest(boolean success, String reason, ConcurrentHashMap hashMap) {
        ArrayMap newParams = newParams();
        newParams.put("result", success ? "Success" : "Failure");
        newParams.put("reason", reason);
        if (hashMap != null) {
            newParams.putAll((Map) hashMap);
        }
        sendEvent("event_paid_user_freecall_request", newParams);
    }

    public static void logPaidUserFreeCallToFlash(String result_verifyError, String result_consumeError, String sku, String orderId, boolean success) {
        ArrayMap newParams = newParams();
        newParams.put("result", success ? "Success" : "Failure");
        newParams.put("reason", result_verifyError);
        newParams.put("call_sid", result_consumeError);
        newParams.put("callee_jid", sku);
        newParams.put("caller_jid", orderId);
        sendEvent("event_paid_user_freecall_tofalsh", newParams);
    }

    /**
     * from_jid is always the current user here, while logGiftMessageShow puts the current user in
     * to_jid; mediaMessage must be non-null.
     */
    public static void logUserSendGiftMessage(MediaMessage mediaMessage, String toJid, String source) {
        ArrayMap newParams = newParams();
        newParams.put("gift_id", mediaMessage.giftId);
        newParams.put("gift_name", mediaMessage.giftName);
        newParams.put("price", String.valueOf(mediaMessage.giftPrice));
        newParams.put("from_jid", AccountManager.getCurrentJid());
        newParams.put("to_jid", toJid);
        newParams.put("source", source);
        sendEvent("event_user_click_send_gift_message", newParams);
    }

    public static void logGiftMessageShow(MediaMessage mediaMessage, String fromJid, boolean success, String reason) {
        ArrayMap newParams = newParams();
        newParams.put("gift_id", mediaMessage.giftId);
        newParams.put("gift_name", mediaMessage.giftName);
        newParams.put("price", String.valueOf(mediaMessage.giftPrice));
        newParams.put("from_jid", fromJid);
        newParams.put("to_jid", AccountManager.getCurrentJid());
        newParams.put("result", success ? "Success" : "Failure");
        newParams.put("reason", reason);
        sendEvent("event_user_video_chat_gift_message_show", newParams);
    }

    public static void logDirectLaunchPayment(String sku, String reason, Bundle bundle) {
        ArrayMap newParams = newParams();
        newParams.putAll((java.util.Map) bundleParams(bundle));
        newParams.put("sku", sku);
        newParams.put("reason", reason);
        sendEvent("event_direct_launch_payment", newParams);
    }

    /**
     * With no user profile the country is the literal text "null", not a missing key.
     */
    public static void logFalseStoryReply(int step, String targetJid, String storyId, String replyType) {
        ArrayMap newParams = newParams();
        newParams.put("jid", AccountManager.getCurrentJid());
        newParams.put("target_jid", targetJid);
        newParams.put("story_id", storyId);
        newParams.put("step", String.valueOf(step));
        if (AccountManager.getInstance().userProfile != null) {
            newParams.put("country", AccountManager.getInstance().userProfile.getCountryCode());
        } else {
            newParams.put("country", "null");
        }
        newParams.put("reply_type", replyType);
        sendEvent("event_false_story_reply", newParams);
    }

    /**
     * map must be non-null; its entries can replace common params with the same key.
     */
    public static void logImproveProfileInterfaceResult(Map map) {
        ArrayMap eventParams = newParams();
        eventParams.putAll(map);
        getSender().notifyListenersWithParams("event_get_improve_profile_interface_result", eventParams);
    }

    /**
     * result is "true"/"false" text, and a null reason is sent as the text "null".
     */
    public static void logMatchDataResult(String reason, int data_size, boolean success) {
        ArrayMap params = newParams();
        params.put("user_jid", AccountManager.getCurrentJid());
        params.put("result", String.valueOf(success));
        params.put("reason", String.valueOf(reason));
        params.put("data_size", data_size);
        sendEvent("event_match_data_result", params);
    }


    /**
     * The sku argument overrides the bundle's sku.
     */
    public static void logPaymentNotInstalled(Bundle bundle, String sku) {
        ArrayMap newParams = newParams();
        newParams.putAll((java.util.Map) bundleParams(bundle));
        newParams.put("sku", sku);
        sendEvent("event_payment_not_installed_app", newParams);
    }

    public static void logCallIn(String callSid, String source, String callSource, String anchorCurrentState) {
        ArrayMap createParams = params("call_sid", callSid, "source", source);
        // current_time is the device clock at logging time, formatted by DeviceUtils.
        createParams.put("current_time", DeviceUtils.formatTimestamp(System.currentTimeMillis()));
        createParams.put("call_source", callSource);
        createParams.put("anchor_current_state", anchorCurrentState);
        sendEvent("event_call_in", createParams);
    }

    /**
     * extra is merged before root, anchor_status and call_sid, so those three always win, but
     * extra can override source, status, is_video_connected and the common params.
     */
    public static void logExitCall(String source, String callSid, String status, boolean videoConnected, ConcurrentHashMap extra, String root, AnchorStatus anchorStatus) {
        ArrayMap createParams = params("source", source, "status", status);
        createParams.put("is_video_connected", String.valueOf(videoConnected));
        if (extra != null) {
            createParams.putAll(extra);
        }
        createParams.put("root", root);
        createParams.put("anchor_status", anchorStatusText(anchorStatus));
        createParams.put("call_sid", callSid);
        sendEvent("event_exit_call", createParams);
    }

    public static void logRatingDialogResult(int star, boolean success, String text, String reason) {
        ArrayMap newParams = newParams();
        newParams.put("jid", AccountManager.getCurrentJid());
        // star is sent as a string, e.g. 4 → "4".
        newParams.put("star", String.valueOf(star));
        newParams.put("text", text);
        newParams.put("result", success ? "Success" : "Failure");
        newParams.put("reason", reason);
        sendEvent("event_rating_dialog_result", newParams);
    }

    public static void logUnblockResult(String targetJid, boolean success) {
        ArrayMap newParams = newParams();
        newParams.put("jid", AccountManager.getCurrentJid());
        newParams.put("target_jid", targetJid);
        newParams.put("result", success ? "Success" : "Failure");
        sendEvent("event_click_unblock_result", newParams);
    }

    public static void logCloudAnchorsResult(String result) {
        sendEvent("event_try_show_cloud_anchors_result", params("result", result));
    }

    /**
     * aim is "anchor" when AccountManager.isAnchor accepts aimId, otherwise "user".
     */
    public static void logProfileClick(String aimId) {
        ArrayMap newParams = newParams();
        newParams.put("aim", AccountManager.isAnchor(aimId) ? "anchor" : "user");
        newParams.put("aim_ID", aimId);
        sendEvent("event_activity_page_profile_click_result", newParams);
    }

    public static void logWebMessageClick(String url) {
        ArrayMap newParams = newParams();
        newParams.put("url", url);
        getSender().notifyListenersWithParams("event_web_message_click", newParams);
    }

    /**
     * Same fields and result text as logReportDialogResult, under a different event name.
     */
    public static void logReportAndBlockResult(String reason, String targetJid, String screenshot, String source, boolean success) {
        ArrayMap createParams = params("reason", reason, "extra", "");
        String successText = "Success";
        createParams.put("result", !success ? "Failure" : successText);
        createParams.put("jid", AccountManager.getCurrentJid());
        createParams.put("target_jid", targetJid);
        createParams.put("screenshot", screenshot);
        createParams.put("source", source);
        sendEvent("event_report_and_block_result", createParams);
    }

    /**
     * Gift fields are added only when a prop is given; my_coins is the balance at logging time
     * from AccountHelper.
     */
    public static void logActivitySuspendClick(VCProto.VPBProp vPBProp, String source, String toJid) {
        ArrayMap newParams = newParams();
        newParams.put("source", source);
        if (vPBProp != null) {
            newParams.put("gift_id", vPBProp.id);
            newParams.put("price", String.valueOf(vPBProp.gemsPrice));
            newParams.put("gift_name", vPBProp.title);
        }
        newParams.put("from_jid", AccountManager.getCurrentJid());
        newParams.put("to_jid", toJid);
        AccountHelper.getInstance().getClass();
        newParams.put("my_coins", AccountHelper.getGemsBalance());
        sendEvent("event_activity_suspend_click", newParams);
    }

    /**
     * A null call gives empty target_jid and call_sid. anchor_is_idle is
     * String.valueOf(anchorStatus), so a null status is sent as "null" rather than the "unknown"
     * of anchorStatusText.
     */
    public static void logP2pCall(String result, boolean hasTerminate, Call call, AnchorStatus anchorStatus, String root, String source) {
        ArrayMap newParams = newParams();
        newParams.put("result", result);
        String empty = "";
        newParams.put("target_jid", call == null ? empty : call.getCallee());
        newParams.put("call_sid", call == null ? empty : call.getSid());
        newParams.put("has_terminate", String.valueOf(hasTerminate));
        newParams.put("anchor_is_idle", String.valueOf(anchorStatus));
        newParams.put("current_time", DeviceUtils.formatTimestamp(System.currentTimeMillis()));
        newParams.put("source", source);
        newParams.put("root", root);
        sendEvent("event_p2p_call", newParams);
    }

    /**
     * Item fields are omitted when no item is given; pull_url and video_url use String.valueOf, so
     * nulls become "null".
     */
    public static void logShowCardVideoResult(VCProto.MatchAnchorItem matchAnchorItem, boolean success, String reason, long timeMillis) {
        ArrayMap newParams = newParams();
        newParams.put("user_jid", AccountManager.getCurrentJid());
        if (matchAnchorItem != null) {
            newParams.put("anchor_jid", matchAnchorItem.jid);
            newParams.put("is_wait", String.valueOf(matchAnchorItem.waitMode));
            newParams.put("pull_url", String.valueOf(matchAnchorItem.pullUrl));
            newParams.put("video_url", String.valueOf(matchAnchorItem.qcVideoUrl));
        }
        newParams.put("result", String.valueOf(success));
        newParams.put("reason", reason);
        // Converts milliseconds to whole seconds by integer division, e.g. 2500 → 2.
        newParams.put("time", (timeMillis / 1000L));
        sendEvent("event_show_card_video_result", newParams);
    }

    public static void logCallBackResult(String anchorJid, String reason, boolean success) {
        ArrayMap newParams = newParams();
        newParams.put("user_jid", AccountManager.getCurrentJid());
        newParams.put("anchor_jid", anchorJid);
        newParams.put("result", success ? "success" : "failed");
        newParams.put("reason", reason);
        sendEvent("event_call_back_result", newParams);
    }

    public static void logRecommendFriendsAsk(String reason, boolean success) {
        ArrayMap newParams = newParams();
        newParams.put("jid", AccountManager.getCurrentJid());
        newParams.put("result", success ? "success" : "failed");
        newParams.put("reason", reason);
        getSender().notifyListenersWithParams("event_askfor_recommend_friends", newParams);
    }

    /**
     * Generic helper for events whose only own fields are source and target_jid.
     */
    public static void logSourceTargetEvent(String eventName, String source, String targetJid) {
        sendEvent(eventName, params("source", source, "target_jid", targetJid));
    }

    /**
     * bundle must be non-null here because its keys are iterated, even though bundleParams alone
     * tolerates null.
     */
    public static void logOtherPaymentVerify(String result, String reason,
                         Bundle bundle, String errorDetail) {
        ArrayMap newParams = newParams();
        newParams.putAll((java.util.Map) bundleParams(bundle));
        newParams.put("result", result);
        newParams.put("reason", reason);
        newParams.put("error_detail", errorDetail);
        // Every bundle entry is copied as a string after result, reason and error_detail, so a
        // bundle key with one of those names replaces them; my_coins is put last and is never
        // overridden.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            try {
                newParams.put(key, String.valueOf(value));
            } catch (Exception ignored) {
            }
        }
        AccountHelper.getInstance().getClass();
        newParams.put("my_coins", String.valueOf(AccountHelper.getGemsBalance()));
        sendEvent("event_other_payment_purchase_verify", newParams);
    }

    /** The outcome of handing a payment to the chosen app (the UPI app launch), in the create-order result's shape. */
    public static void logPaymentLaunchResult(String result, String reason, Bundle bundle, String errorDetail) {
        ArrayMap newParams = newParams();
        newParams.putAll((java.util.Map) bundleParams(bundle));
        newParams.put("result", result);
        newParams.put("reason", reason);
        newParams.put("error_detail", errorDetail);
        sendEvent("event_payment_launch_result", newParams);
    }

    /**
     * Same shape as logPaymentLaunchResult under its own event name.
     */
    public static void logPaymentCreateOrderResult(String result, String reason, Bundle bundle, String errorDetail) {
        ArrayMap newParams = newParams();
        newParams.putAll((java.util.Map) bundleParams(bundle));
        newParams.put("result", result);
        newParams.put("reason", reason);
        newParams.put("error_detail", errorDetail);
        sendEvent("event_payment_create_order_result", newParams);
    }

    public static void logPaymentChannelShowFailed(String reason, String errorDetail) {
        sendEvent("event_payment_channel_show_failed", params("reason", reason, "error_detail", errorDetail));
    }

    /**
     * When a response is given its anchorInfo must also be non-null. remaining stays a number
     * while the other response fields are strings; relation_action is always "1".
     */
    public static void logCardSwipeResult(boolean success, String reason, VCProto.ChangeAnchorRelationShipResponse changeAnchorRelationShipResponse) {
        ArrayMap newParams = newParams();
        newParams.put("user_jid", AccountManager.getCurrentJid());
        newParams.put("result", String.valueOf(success));
        newParams.put("reason", reason);
        if (changeAnchorRelationShipResponse != null) {
            newParams.put("anchor_jid", String.valueOf(changeAnchorRelationShipResponse.anchorInfo.jid));
            newParams.put("status", String.valueOf(changeAnchorRelationShipResponse.status));
            newParams.put("anchor_feedback", String.valueOf(changeAnchorRelationShipResponse.anchorFeedback));
            newParams.put("remaining", changeAnchorRelationShipResponse.remaining);
            newParams.put("wait_status", String.valueOf(changeAnchorRelationShipResponse.waitStatus));
            newParams.put("can_swipe", String.valueOf(changeAnchorRelationShipResponse.canSwipe));
        }
        newParams.put("relation_action", String.valueOf(1));
        sendEvent("event_card_swipe_result", newParams);
    }

    public static void logShowReduceRemainResult(int remaining, boolean success) {
        ArrayMap newParams = newParams();
        newParams.put("remaining", remaining);
        newParams.put("result", success ? "Success" : "Failure");
        sendEvent("event_show_reduce_remain_result", newParams);
    }

    /**
     * gift_id is omitted when null.
     */
    public static void logChatroomShowRecharge(String giftId, String source) {
        ArrayMap newParams = newParams();
        newParams.put("source", source);
        if (giftId != null) {
            newParams.put("gift_id", giftId);
        }
        sendEvent("event_chatroom_show_recharge", newParams);
    }

    /**
     * Both times are sent as boxed longs in their given units.
     */
    public static void logUserConnectFailed(String starJid, String reason, long waitTimeMillis, String source, long realConnectingTime, AnchorStatus anchorStatus, String root) {
        ArrayMap createParams = params("star_jid", starJid, "reason", reason);
        createParams.put("source", source);
        createParams.put("wait_time_millis", waitTimeMillis);
        createParams.put("real_connecting_time", realConnectingTime);
        createParams.put("anchor_status", anchorStatusText(anchorStatus));
        createParams.put("root", root);
        sendEvent("event_user_connect_failed", createParams);
    }

    public static void logAnchorJidEvent(String eventName, String anchorJid) {
        sendEvent(eventName, params("anchor_jid", anchorJid));
    }

    /** A plan (server) message shown in a chat: the same fields as its button click. */
    public static void logServerMessage(String eventName, String targetJid, String text, String buttonText, String url) {
        logButtonClickResult(eventName, targetJid, text, buttonText, url);
    }

    /**
     * The event name comes from the caller, so one field shape serves several events.
     */
    public static void logButtonClickResult(String eventName, String targetJid, String text, String buttonText, String url) {
        ArrayMap newParams = params("target_jid", targetJid, "text", text);
        newParams.put("button_text", buttonText);
        newParams.put("url", url);
        sendEvent(eventName, newParams);
    }

    public static void logFalseStoryReceive(int step, String targetJid, String storyId, String reason) {
        ArrayMap newParams = newParams();
        newParams.put("jid", AccountManager.getCurrentJid());
        newParams.put("target_jid", targetJid);
        newParams.put("story_id", storyId);
        newParams.put("reason", reason);
        newParams.put("step", String.valueOf(step));
        if (AccountManager.getInstance().userProfile != null) {
            newParams.put("country", AccountManager.getInstance().userProfile.getCountryCode());
        } else {
            newParams.put("country", "null");
        }
        sendEvent("event_false_story_receive", newParams);
    }

    /**
     * prop must be non-null. is_vip is "true" only when obtainMethod is 1, and source is always
     * "video".
     */
    public static void logGiftPropEvent(VCProto.VPBProp prop, String event, String target_jid) {
        ArrayMap newParams = newParams();
        newParams.put( "target_jid", target_jid);
        newParams.put("gift_id", prop.id);
        newParams.put("gift_name", prop.title);
        newParams.put("is_vip", String.valueOf(prop.obtainMethod == 1));
        newParams.put("source", "video");
        newParams.put("price", String.valueOf(prop.gemsPrice));
        sendEvent(event, newParams);
    }

    /**
     * Built as a plain HashMap without newParams, so this event carries none of the common fields;
     * strategy_message_step and strategy_message_id are present with null values.
     */
    public static void logMessageReceived(String receivedMessageId, String replyText, String anchorId, String msgType, Long conversationId, Boolean strategyMessage, String text) {
        HashMap createParams = new HashMap<>();
        createParams.put("received_message_id", receivedMessageId);
        createParams.put("reply_text", replyText);
        createParams.put("anchor_id", anchorId);
        createParams.put("msg_type", msgType);
        createParams.put("conversation_id", conversationId);
        createParams.put("strategy_message", strategyMessage);
        createParams.put("strategy_message_step", null);
        createParams.put("strategy_message_id", null);
        createParams.put("text", text);
        createParams.toString();
        sendEvent("message_received", createParams);
    }

    public static void logWebMessageLoadResult(String url, String reason, boolean success) {
        ArrayMap newParams = newParams();
        newParams.put("result", success ? "Success" : "Failure");
        newParams.put("url", url);
        newParams.put("reason", reason);
        getSender().notifyListenersWithParams("event_web_message_load_result", newParams);
    }

    /**
     * Sends only the common fields plus the bundle fields.
     */
    public static void logUpiPaymentDialogShow(Bundle bundle) {
        ArrayMap newParams = newParams();
        newParams.putAll((java.util.Map) bundleParams(bundle));
        sendEvent("event_upi_payment_successful_dialog_show", newParams);
    }

    public static void logSendGiftResult(String targetJid, String source, VoiceMessage voiceMessage) {
        ArrayMap newParams = newParams();
        newParams.put("target_jid", targetJid);
        newParams.put("gift_id", voiceMessage.giftId);
        newParams.put("gift_name", voiceMessage.giftName);
        newParams.put("source", source);
        newParams.put("is_vip", String.valueOf(voiceMessage.isVip));
        newParams.put("price", String.valueOf(voiceMessage.giftPrice));
        // result is the enum constant name of sendStatus, so voiceMessage and its sendStatus must
        // be non-null.
        newParams.put("result", voiceMessage.sendStatus.name());
        sendEvent("event_send_gift_result", newParams);
    }

    /**
     * model must be non-null. reason is added only on failure, and the target key is spelled
     * "targetJid" rather than target_jid.
     */
    public static void logUnlockMessageResult(UnlockMessageModel model, boolean success, String reason) {
        ArrayMap newParams = newParams();
        newParams.put("price", String.valueOf(model.price));
        newParams.put("message_id", model.messageId);
        newParams.put("targetJid", model.targetJid);
        newParams.put("category", model.category);
        newParams.put("url", model.url);
        newParams.put("jid", AccountManager.getCurrentJid());
        newParams.put("result", success ? "Success" : "Failure");
        if (!success) {
            newParams.put("reason", reason);
        }
        sendEvent("event_unlock_message_result", newParams);
    }

    public static void logBeautyChange(int settingValue, String settingCategory) {
        ArrayMap newParams = newParams();
        newParams.put("setting_cate", settingCategory);
        newParams.put("setting_value", String.valueOf(settingValue));
        sendEvent("event_beauty_change", newParams);
    }

    public static void logSourceEvent(String eventName, String source) {
        sendEvent(eventName, params("source", source));
    }

    /**
     * Builds but does not send; target_jid is the current user's own jid. my_coins and is_vip
     * ("yes"/"no") are added only when both account info and the user account exist.
     */
    public static ArrayMap buildAccountParams() {
        ArrayMap newParams = newParams();
        newParams.put("target_jid", AccountManager.getCurrentJid());
        VCProto.AccountInfo accountInfo = AccountManager.getInstance().getAccountInfoCopy();
        if (accountInfo != null) {
            VCProto.UserAccount userAccount = accountInfo.userAccount;
            if (userAccount != null) {
                newParams.put("my_coins", userAccount.gemsBalance);
                newParams.put("is_vip", userAccount.isVip ? "yes" : "no");
            }
        }
        return newParams;
    }

    /**
     * Carries no common params, so merging it into a newParams map adds only bundle fields. A null
     * bundle gives an empty map, and missing keys are stored as null values. bundle_id and
     * package_name both come from the package_name entry.
     */
    public static ArrayMap bundleParams(Bundle bundle) {
        ArrayMap apply = new ArrayMap(0);
        if (bundle != null) {
            apply.put("bundle_id", bundle.getString("package_name"));
            apply.put("channel_name", bundle.getString("channel_name"));
            apply.put("channel_type", bundle.getString("channel_type"));
            apply.put("orderId", bundle.getString("orderId"));
            apply.put("sku", bundle.getString("sku"));
            apply.put("source", bundle.getString("source"));
            apply.put("root", bundle.getString("root"));
            apply.put("package_name", bundle.getString("package_name"));
            apply.put("launch_source", bundle.getString("launch_source"));
        }
        return apply;
    }

    /**
     * Plain HashMap without the common fields; call_type is fixed and first_call is always null.
     */
    public static void logCallAttempt(String anchorId, String source, String origin, String sessionId, boolean paidUserFreeCall) {
        HashMap create = new HashMap<>();
        create.put("anchor_id", anchorId);
        create.put("call_type", "private_call");
        create.put("first_call", null);
        create.put("paid_user_free_call", paidUserFreeCall);
        create.put("source", source);
        create.put("origin", origin);
        create.put("session_id", sessionId);
        create.toString();
        sendEvent("call_attempt", create);
    }

    /**
     * Same base fields as logCallAttempt plus the connect duration as a Long, the connect result
     * and the failure reason.
     */
    public static void logCallResult(String anchorId, long durationSeconds, Boolean paidUserFreeCall, String source, String origin, String sessionId, String connectResult, String failureReason) {
        HashMap create = new HashMap<>();
        create.put("anchor_id", anchorId);
        create.put("call_type", "private_call");
        create.put("call_connect_duration_seconds", Long.valueOf(durationSeconds));
        create.put("first_call", null);
        create.put("paid_user_free_call", paidUserFreeCall);
        create.put("source", source);
        create.put("origin", origin);
        create.put("session_id", sessionId);
        create.put("connect_result", connectResult);
        create.put("failure_reason", failureReason);
        create.toString();
        sendEvent("call_connect_result", create);
    }

}
