/*
 * Static gateway that turns backend calls into named protobuf requests. RequestParams collects
 * key/value pairs, the shared DefaultRequestBuilder turns a request name plus those params into a
 * MessageNano, and ApiClient.requestApi passes a domain to a lambda that calls the matching VSApi
 * method from ApiRepository. Most methods return that Observable for the caller to subscribe to.
 * The callback overloads instead go through request, which finds the VSApi method by name in
 * requestByName, binds the subscription to a lifecycle transformer and reports through dealResp
 * and dealErr. The payment-channel methods first combine a UPI intent probe with installed-app
 * data, then use the result to build the channel request.
 */
package com.obnotro.livchat.module.api;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.rx.RxUtils;
import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.App;
import com.obnotro.livchat.module.billing.repository.PaymentChannelRepository;
import com.obnotro.livchat.module.chat.model.UnlockMessageModel;
import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DeviceUtils;

import app.account.AccountManager;


import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import account.login.AccountInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import payment.PaymentChannelHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ApiProvider {

    private static final String TAG = ApiProvider.class.getSimpleName();

    /**
     * One builder instance is shared by all the protobuf requests here. It converts a request name
     * and its RequestParams into the body. Some callers pass null instead of params.
     */
    private static DefaultRequestBuilder requestBuilder = DefaultRequestBuilder.create();

    /**
     * Skips ApiClient.requestApi and uses the extra API, so the caller must supply the domain and
     * full url itself. The raw body is returned unparsed.
     */
    public static Observable<ResponseBody> downloadFile(String domain, String url) {
        return ApiRepository.getExtraApi().downloadFile(domain, url);
    }

    /**
     * The adjust_attribution key is added only for a non-empty value, so a null or "" argument
     * sends a request with no such key.
     */
    public static Observable<VCProto.GetAttributionResultResponse> getAttributionResult(String adjustAttribution) {
        RequestParams params = RequestParams.create();
        if (!TextUtils.isEmpty(adjustAttribution)) {
            params.put("adjust_attribution", adjustAttribution);
        }
        return ApiClient.requestApi("get_attribution", (domain -> {
            return ApiRepository.getApi().getAttributionResult(domain, requestBuilder.buildRequest("get_attribution", params));
        }));
    }

    /**
     * Sends an empty, non-null param set under the name get_manual_personal_info_v2.
     */
    public static Observable<VCProto.GetManualPersonalInfoV2Response> getUserInfoV2() {
        RequestParams params = RequestParams.create();
        return ApiClient.requestApi("get_manual_personal_info_v2", (domain -> {
            return ApiRepository.getApi().getUserInfoV2(domain, requestBuilder.buildRequest("get_manual_personal_info_v2", params));
        }));
    }

    /**
     * Shared plumbing for the callback-style methods. The endpoint is chosen by requestName
     * through requestByName, and the result is cast unchecked to Observable<T>. Callers must
     * therefore pair each name with an ApiCallback of that endpoint's response type. The returned
     * Disposable and the lifecycle transformer are the two ways the call can be cut short. Some
     * callers pass null for the transformer.
     */
    private static <T> io.reactivex.disposables.Disposable request(com.trello.rxlifecycle2.LifecycleTransformer lifeCycleProvider, String requestName, RequestParams params, ApiCallback<T> callback) {
        // The request body is built inside the lambda, so it is created only when requestApi calls
        // the lambda with a domain, not when request is called.
        return RxUtils.subscribeWithLifecycle(ApiClient.requestApi(requestName, (domain) -> {
            MessageNano requestObj = requestBuilder.buildRequest(requestName, params);
            return (Observable<T>) requestByName(requestName, domain, requestObj);
        }), lifeCycleProvider,
                response -> {
                    dealResp(response, callback);
                },
                throwable -> {
                    dealErr(throwable, callback);
                });
    }

    /**
     * Maps a request name to the VSApi method for the callback path in request. Only names listed
     * here work through request. Any other name makes this return null, which then reaches
     * requestApi in place of an Observable.
     */
    private static Object requestByName(String requestName, String domain, MessageNano requestObj) {
        VSApi vsApi = ApiRepository.getApi();
        switch (requestName) {
            case "version_migrate":
                return vsApi.requestMigrate(domain, requestObj);
            case "account_info":
                return vsApi.requestAccountService(domain, requestObj);
            case "usr_pwd_login":
                return vsApi.requestUserPwdLogin(domain, requestObj);
            case "login":
                return vsApi.requestLogin(domain, requestObj);
            case "signout":
                return vsApi.requestLogout(domain, requestObj);
            case "update_vcard":
                return vsApi.requestUpdateVCard(domain, requestObj);
            case "get_vcard":
                return vsApi.requestVCard(domain, requestObj);
            case "unlock_private":
                return vsApi.requestUnlockMessage(domain, requestObj);
            case "check_work_info":
                return vsApi.requestWorkInfo(domain, requestObj);
            case "confirm_work":
                return vsApi.requestConfirmWork(domain, requestObj);
            case "record_profile_update":
                return vsApi.requestRecordProfileUpdate(domain, requestObj);
            case "parau_in_wait_mod_v2":
                return vsApi.requestFruits(domain, requestObj);
            case "parau_show_remaining":
                return vsApi.requestFruitsRemain(domain, requestObj);
            case "rank":
                return vsApi.requestRank(domain, requestObj);
            case "app_rating":
                return vsApi.requestRating(domain, requestObj);
            case "main_info":
                return vsApi.requestMainInfo(domain, requestObj);
            case "matchu_search_anchors":
                return vsApi.requestSearchAnchors(domain, requestObj);
            case "like_user_anchor_relation":
                return vsApi.requestQueryAnchorRelationShip(domain, requestObj);
            case "like_change_relation":
                return vsApi.requestChangeAnchorRelationShip(domain, requestObj);
            case "cloud_album_list":
                return vsApi.requestCloudAlbum(domain, requestObj);
            case "cloud_album_add":
                return vsApi.requestCloudAlbumAdd(domain, requestObj);
            case "cloud_album_delete":
                return vsApi.requestCloudAlbumDelete(domain, requestObj);
            case "user_msg_auto_greet":
                return vsApi.requestMsgJalriToReply(domain, requestObj);
            case "msg_auto_greet_list":
                return vsApi.requestMsgJalriToList(domain, requestObj);
        }
        // Reached for any name with no case above.
        return null;
    }

    /**
     * Converts a typed response into an ApiCallback result. A null callback makes the call a
     * no-op. A null response fails with "empty response". Otherwise the outcome depends on the
     * response's numeric status field.
     */
    private static <T> void dealResp(T response, ApiCallback<T> callback) {
        if (response != null) {
            response.toString();
        }
        if (callback == null) {
            return;
        }
        if (response == null) {
            callback.onFail("empty response");
            return;
        }
        // Nano protobuf messages expose their fields as public fields, so getField("status") can
        // read them. getField finds only public fields, inherited ones included.
        Class<?> cls = response.getClass();
        int status;
        try {
            Field field = cls.getField("status");
            status = field.getInt(response);
        } catch (Exception e) {
            //no status field
            e.printStackTrace();
            // A response with no readable int status field is treated as a success.
            status = 1;
        }
        // Only a status of exactly 1 counts as success. For example, status 0 calls
        // onFail("status: 0") and status 2 calls onFail("status: 2").
        if (status == 1) {
            callback.onSuccess(response);
        } else {
            callback.onFail("status: " + status);
        }
    }

    /**
     * Passes the throwable's message to the callback. The message may be null, and a null callback
     * is ignored.
     */
    private static <T> void dealErr(Throwable throwable, ApiCallback<T> callback) {
        throwable.getMessage();
        if (callback != null) {
            callback.onFail(throwable.getMessage());
        }
    }

    /**
     * Observable form of account_info, with params built by the caller. The overload below sends
     * the same request through the callback path.
     */
    public static Observable<VCProto.AccountServiceResponse> requestAccountService(RequestParams params) {
        return ApiClient.requestApi("account_info", (domain) -> {
            return ApiRepository.getApi().requestAccountService(domain, requestBuilder.buildRequest("account_info", params));
        });
    }

    public static void requestAccountService(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, RequestParams params, ApiCallback<VCProto.AccountServiceResponse> callback) {
        request(lifecycleTransformer, "account_info", params, callback);
    }

    /**
     * Sends an empty param set under the name ranking_activity.
     */
    public static Observable<VCProto.ActivityResponse> requestActivity() {
        RequestParams params = RequestParams.create();
        return ApiClient.requestApi("ranking_activity", (domain) -> {
            return ApiRepository.getApi().requestActivity(domain, requestBuilder.buildRequest("ranking_activity", params));
        });
    }

    // 添加话术
    public static Observable<VCProto.AddIceBreakInfoResponse> requestAddIceBreak(String copywriting) {
        RequestParams params = RequestParams.create();
        params.put("content", copywriting);
        return ApiClient.requestApi("copywriting_review", (domain) -> {
            return ApiRepository.getApi().requestAddIceBreakInfo(domain, requestBuilder.buildRequest("copywriting_review", params));
        });
    }

    /**
     * The target user id travels under the key targetJid.
     */
    public static Observable<VCProto.AnchorProfileResponse> requestAnchorProfile(String targetJid) {
        RequestParams params = RequestParams.create();
        params.put("targetJid", targetJid);
        return ApiClient.requestApi("anchor_profile", (domain) -> {
            return ApiRepository.getApi().requestAnchorProfile(domain, requestBuilder.buildRequest("anchor_profile", params));
        });
    }

    /**
     * 请求删除/取消删除账号
     *
     * @param isCancelDelete 如果为true则取消删除账号，否则就是删除账号
     * @param reason         删除原因
     */
    public static Observable<VCProto.ApplyDeleteAccountResponse> requestApplyDeleteAccount(boolean isCancelDelete, String reason) {
        RequestParams params = new RequestParams();
        params.put("is_cancel_delete", isCancelDelete);
        params.put("apply_reason", reason);
        return ApiClient.requestApi("apply_delete_account",
                (domain) -> ApiRepository.getApi().requestApplyDeleteAccount(domain, requestBuilder.buildRequest("apply_delete_account", params)));
    }

    /**
     * The key names do not follow the argument names: source is sent as "root" and extra is sent
     * as "source".
     */
    public static Observable<VCProto.AttributionResponse> requestAttribution(String anchorJid, String source, String extra) {
        RequestParams params = RequestParams.create();
        params.put("anchorJid", anchorJid);
        params.put("root", source);
        params.put("source", extra);
        return ApiClient.requestApi("attribution_info", (domain) -> {
            return ApiRepository.getApi().requestAttribution(domain, requestBuilder.buildRequest("attribution_info", params));
        });
    }

    public static Observable<VCProto.EventsControlResponse> requestBIEvents() {
        RequestParams params = RequestParams.create();
        return ApiClient.requestApi("get_event_control", (domain) -> {
            return ApiRepository.getApi().requestBIEvents(domain, requestBuilder.buildRequest("get_event_control", params));
        });
    }

    /**
     * The caller builds the params for like_change_relation. This method only wraps them in the
     * request.
     */
    public static Observable<VCProto.ChangeAnchorRelationShipResponse> requestChangeAnchorRelationShip(RequestParams params) {
        return ApiClient.requestApi("like_change_relation", (domain) -> {
            return ApiRepository.getApi().requestChangeAnchorRelationShip(domain, requestBuilder.buildRequest("like_change_relation", params));
        });
    }

    /**
     * Returns the Disposable so the caller can cancel the album fetch without relying on the
     * lifecycle.
     */
    public static io.reactivex.disposables.Disposable requestCloudAlbum(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, ApiCallback<VCProto.CloudAlbumResponse> callback) {
        RequestParams params = RequestParams.create();
        return request(lifecycleTransformer, "cloud_album_list", params, callback);
    }

    /**
     * Both arrays are stored as they are under cloudPhotos and cloudVideos. What counts as empty
     * or null is decided by the builder and the server.
     */
    public static io.reactivex.disposables.Disposable requestCloudAlbumAdd(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, VCProto.CloudAlbum[] cloudPhotos, VCProto.CloudAlbum[] cloudVideos,
                                              ApiCallback<VCProto.CloudAlbumAddResponse> callback) {
        RequestParams params = RequestParams.create();
        params.put("cloudPhotos", cloudPhotos);
        params.put("cloudVideos", cloudVideos);
        return request(lifecycleTransformer, "cloud_album_add", params, callback);
    }

    /**
     * Sends the ids of the album entries to remove under cloudIds.
     */
    public static io.reactivex.disposables.Disposable requestCloudAlbumDelete(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, String[] cloudIds, ApiCallback<VCProto.CloudAlbumDeleteResponse> callback) {
        RequestParams params = RequestParams.create();
        params.put("cloudIds", cloudIds);
        return request(lifecycleTransformer, "cloud_album_delete", params, callback);
    }

    /**
     * Sends null params. The Disposable from request is dropped here, so only the lifecycle
     * transformer can stop the call.
     */
    public static void requestConfirmWork(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, ApiCallback<VCProto.ConfirmWorkResponse> callback) {
        request(lifecycleTransformer, "confirm_work", null, callback);
    }

    /**
     * The caller builds the params for deduction_invite.
     */
    public static Observable<VCProto.DeductionResponse> requestDeductionInvite(RequestParams params) {
        return ApiClient.requestApi("deduction_invite", (domain) -> {
            return ApiRepository.getApi().requestDeduction(domain, requestBuilder.buildRequest("deduction_invite", params));
        });
    }

    // 删除话术
    public static Observable<VCProto.DeleteIceBreakInfoResponse> requestDeleteIceBreak(String id) {
        // The item id is sent under the key id.
        RequestParams params = RequestParams.create();
        params.put("id", id);
        return ApiClient.requestApi("copywriting_delete", (domain) -> {
            return ApiRepository.getApi().requestDeleteIceBreakInfo(domain, requestBuilder.buildRequest("copywriting_delete", params));
        });
    }

    public static Observable<VCProto.DrawActivityResponse> requestDrawActivity() {
        return ApiClient.requestApi("draw_activity", (domain) -> {
            // Builds the body from null params rather than an empty set.
            return ApiRepository.getApi().requestDrawActivity(domain, requestBuilder.buildRequest("draw_activity", null));
        });
    }

    public static Observable<VCProto.RechargePrizeResponse> requestDrawPrize() {
        return ApiClient.requestApi("get_recharge_prizes", (domain) -> {
            return ApiRepository.getApi().requestRechargePrize(domain, requestBuilder.buildRequest("get_recharge_prizes", null));
        });
    }

    public static Observable<VCProto.FreeUserInfoV2Response> requestFreeCall() {
        return ApiClient.requestApi("free_call_info_v2", (domain) -> {
            return ApiRepository.getApi().requestFreeCall(domain, requestBuilder.buildRequest("free_call_info_v2", null));
        });
    }

    // 获取水果
    public static Observable<VCProto.VideoShowResponse> requestFruits(int type) {
        // The int argument is sent under the key "size".
        RequestParams params = RequestParams.create();
        params.put("size", type);
        return ApiClient.requestApi("parau_in_wait_mod_v2", (domain) -> {
            return ApiRepository.getApi().requestFruits(domain, requestBuilder.buildRequest("parau_in_wait_mod_v2", params));
        });
    }

    //告诉后台显示了剩余次数
    public static void requestFruitsRemain(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, int remainingCount, ApiCallback<VCProto.ShowRemainingActionResponse> callback) {
        RequestParams params = RequestParams.create();
        // remainingCount is sent under the key "action".
        params.put("action", remainingCount);
        request(lifecycleTransformer, "parau_show_remaining", params, callback);
    }


    //获取国家信息
    public static Observable<VCProto.UserGiftDependencyResponse> requestGiftDependency(String jid) {
        // The jid is sent under the key jid, and the request name is user_device_country.
        RequestParams params = RequestParams.create();
        params.put("jid", jid);
        return ApiClient.requestApi("user_device_country", (domain) -> {
            return ApiRepository.getApi().requestGiftDependency(domain, requestBuilder.buildRequest("user_device_country", params));
        });
    }

    /**
     * IAB 支付校验
     */
    public static Observable<VCProto.IABVerifyResponse> requestIabVerify(RequestParams params) {
        // The purchase data comes in the caller's params and is sent unchanged under iab_verify.
        return ApiClient.requestApi("iab_verify", (domain) -> {
            return ApiRepository.getApi().requestIabVerify(domain, requestBuilder.buildRequest("iab_verify", params));
        });
    }

    /**
     * 登录请求
     */
    public static Observable<VCProto.LoginResponse> requestLogin(RequestParams params) {
        return ApiClient.requestApi("login", (domain) -> {
            return ApiRepository.getApi().requestLogin(domain, requestBuilder.buildRequest("login", params));
        });
    }

    public static void requestLogin(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, AccountInfo info, ApiCallback<VCProto.LoginResponse> callback) {
        // The AccountInfo fields are renamed on the wire: userId goes to openId, userName to
        // loginToken and status to loginChannel. jid and vcToken keep their names.
        RequestParams params = RequestParams.create();
        params.put("openId", info.userId);
        params.put("loginToken", info.userName);
        params.put("loginChannel", info.status);
        params.put("jid", info.jid);
        params.put("vcToken", info.vcToken);
        request(lifecycleTransformer, "login", params, callback);
    }

    /**
     * Same field mapping as the callback overload. Here the Observable is composed with the
     * transformer, so the stream ends when the bound lifecycle does, and the response is returned
     * without the status check in dealResp.
     */
    public static Observable<VCProto.LoginResponse> requestLogin(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, AccountInfo info) {
        RequestParams params = RequestParams.create();
        params.put("openId", info.userId);
        params.put("loginToken", info.userName);
        params.put("loginChannel", info.status);
        params.put("jid", info.jid);
        params.put("vcToken", info.vcToken);
        return requestLogin(params).compose(lifecycleTransformer);
    }

    /**
     * 请求登录类型
     */
    public static Observable<VCProto.LoginTypeResponse> requestLoginType() {
        return ApiClient.requestApi("login_type", (domain) -> {
            // The params are created inside the lambda, so each call of the lambda builds a fresh
            // empty set.
            RequestParams params = RequestParams.create();
            return ApiRepository.getApi().requestLoginType(domain, requestBuilder.buildRequest("login_type", params));
        });
    }

    /**
     * Sends null params under signout through the callback path. The Disposable is dropped.
     */
    public static void requestLogout(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, ApiCallback<VCProto.LogoutResponse> callback) {
        request(lifecycleTransformer, "signout", null, callback);
    }

    /**
     * 获取主页信息
     */
    public static Observable<VCProto.MainInfoResponse> requestMainInfo() {
        return ApiClient.requestApi("main_info", (domain) -> {
            return ApiRepository.getApi().requestMainInfo(domain, requestBuilder.buildRequest("main_info", null));
        });
    }

    /**
     * Callback form of main_info. Success still requires status 1, as checked in dealResp.
     */
    public static void requestMainInfo(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, ApiCallback<VCProto.MainInfoResponse> callback) {
        request(lifecycleTransformer, "main_info", null, callback);
    }

    /**
     * 获取维护状态
     */
    public static Observable<VCProto.MaintananceStatusResponse> requestMaintenanceStatus() {
        // Sends an empty param set for the maintenance status query.
        RequestParams params = new RequestParams();
        return ApiClient.requestApi("maintenance_status", (domain) -> {
            return ApiRepository.getApi().requestMaintenanceStatus(domain, requestBuilder.buildRequest("maintenance_status", params));
        });
    }

    /**
     * 获取匹配主播列表
     */
    public static Observable<VCProto.MatchAnchorListResponse> requestMatchAnchorList(RequestParams params) {
        // The caller's params are sent under parau_match_qc_videos.
        return ApiClient.requestApi("parau_match_qc_videos", (domain) -> {
            return ApiRepository.getApi().requestMatchAnchor(domain, requestBuilder.buildRequest("parau_match_qc_videos", params));
        });
    }

    /**
     * 获取主播匹配信息
     */
    public static Observable<VCProto.MatchInfoResponse> requestMatchInfo() {
        // The match info, match-count and migrate-code queries below all send null params.
        return ApiClient.requestApi("parau_match_info", (domain) -> {
            return ApiRepository.getApi().requestMatchInfo(domain, requestBuilder.buildRequest("parau_match_info", null));
        });
    }

    /**
     * 查询剩余匹配次数
     */
    public static Observable<VCProto.QueryMatchRemainingResponse> requestMatchSwipeCount() {
        return ApiClient.requestApi("like_query_match_remaining", (domain) -> {
            return ApiRepository.getApi().requestMatchSwipeCount(domain, requestBuilder.buildRequest("like_query_match_remaining", null));
        });
    }

    /**
     * 获取迁移码
     */
    public static Observable<VCProto.GetMigrateCodeResponse> requestMigrate() {
        return ApiClient.requestApi("get_migrate_code", (domain) -> {
            return ApiRepository.getApi().requestMigrateCode(domain, requestBuilder.buildRequest("get_migrate_code", null));
        });
    }

    /**
     * 自动的回复消息列表
     */
    public static Observable<VCProto.MsgJalriToListResponse> requestMsgJalriToList(RequestParams params) {
        // The two auto-greet methods below pass the caller's params through unchanged.
        return ApiClient.requestApi("msg_auto_greet_list", (domain) -> {
            return ApiRepository.getApi().requestMsgJalriToList(domain, requestBuilder.buildRequest("msg_auto_greet_list", params));
        });
    }

    /**
     * 自动的回复信息
     */
    public static Observable<VCProto.MsgJalriToReplyResponse> requestMsgJalriToReply(RequestParams params) {
        return ApiClient.requestApi("user_msg_auto_greet", (domain) -> {
            return ApiRepository.getApi().requestMsgJalriToReply(domain, requestBuilder.buildRequest("user_msg_auto_greet", params));
        });
    }

    /**
     * 获取多人的在线状态
     */
    public static Observable<VCProto.GetMultiOnlineStatusResponse> requestMultiOnlineStatus(String[] userJids, String[] anchorJids) {
        // Both jid arrays go out in one request, so one round trip covers users and anchors
        // together.
        RequestParams params = RequestParams.create();
        params.put("userJids", userJids);
        params.put("anchorJids", anchorJids);
        return ApiClient.requestApi("multi_online_status", (domain) -> {
            return ApiRepository.getApi().requestMultiOnlineStatus(domain, requestBuilder.buildRequest("multi_online_status", params));
        });
    }

    /**
     * 最接近的主播
     */
    public static Observable<VCProto.NearbyResponse> requestNearBy(int pageSize) {
        RequestParams params = new RequestParams();
        // Only pageSize is sent. No page cursor is included.
        params.put("pageSize", pageSize);
        return ApiClient.requestApi("parau_nearby_anchor", (domain) -> {
            return ApiRepository.getApi().requestNearBy(domain, requestBuilder.buildRequest("parau_nearby_anchor", params));
        });
    }

    /**
     * 免费通话
     */
    public static Observable<VCProto.PaidUserFreeCallResponse> requestPaidUserFreeCall() {
        // Sends an empty param set for paid_user_free_call.
        RequestParams params = new RequestParams();
        return ApiClient.requestApi("paid_user_free_call", (domain) -> {
            return ApiRepository.getApi().requestPaidUserFreeCallRequest(domain, requestBuilder.buildRequest("paid_user_free_call", params));
        });
    }

    /**
     * Fallback for the payment-channel chain. The error is ignored and an empty param set is
     * returned, so the channel request is still sent.
     */
    private static RequestParams emptyParamsOnError(Throwable throwable) {
        return new RequestParams();
    }

    /**
     *  请求支付渠道
     */
    public static Observable<VCProto.PaymentChannelsV2Response> requestPaymentChannelV2() {
        // Builds the payment-channel request from two sources. One is a UPI probe that yields an
        // Integer code; the other is the cached installed-app array. zip pairs their single items
        // into RequestParams, and flatMap sends payment_channels_v2.
        Observable<Integer> resolveObservable = createUpiResolveObservable();
        Observable<VCProto.InstalledAppInfo[]> installedAppsObservable = createInstallAppObservable();

        // Runs when the method is called, not when the result is subscribed to. The installed-app
        // array above is also read at call time.
        PaymentChannelHelper.prefetchChannels(App.instance, "get_channel");

        // Each source emits one item, so zip calls buildPaymentChannelParams once and emits one
        // params object.
        Observable paramsObservable = Observable.zip(resolveObservable, installedAppsObservable, (v, i) -> {
                    return ApiProvider.buildPaymentChannelParams(v, i);
                    });

        // on error the channels are requested with empty params
        return Observable.wrap(paramsObservable).onErrorReturn(throwable -> emptyParamsOnError((Throwable) throwable)).flatMap((params) -> {
                return requestPaymentChannelsV2((RequestParams) params);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static Observable<Integer> createUpiResolveObservable() {
        // Wraps emitUpiResolveResult, which emits one Integer code and completes.
        SourceEmitter source = new SourceEmitter((ObservableOnSubscribe) ApiProvider::emitUpiResolveResult, 4);
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "timeUnit is null");
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // The probe runs on the computation scheduler, so queryChannels stays off the subscriber's
        // thread.
        Observable<Integer> subscribed = Observable.wrap((ObservableSource<Integer>) source).subscribeOn(scheduler);
        // Any failure in the probe becomes code -1, which buildPaymentChannelParams treats as not
        // resolvable.
        return Observable.wrap(subscribed).onErrorReturn(throwable -> upiResolveErrorCode((Throwable) throwable));
    }

    private static Observable<VCProto.InstalledAppInfo[]> createInstallAppObservable() {
        // Uses whatever the repository already holds. A null array becomes an empty one, so zip
        // always gets an item.
        VCProto.InstalledAppInfo[] installedApps = PaymentChannelRepository.getInstance().installedApps;
        if (installedApps == null) {
            installedApps = new VCProto.InstalledAppInfo[0];
        }
        return Observable.just(installedApps);
    }

    public static Observable<VCProto.InstalledAppInfo[]> createInstallAppObservableAsync() {
        // Gathers the installed-app data freshly through emitInstalledApps, instead of reading the
        // cached repository array as the synchronous version does.
        return new SourceEmitter((ObservableOnSubscribe) ApiProvider::emitInstalledApps, 4);
    }

    private static RequestParams buildPaymentChannelParams(Integer upiResolve, VCProto.InstalledAppInfo[] installedApps) {
        // Only code 1 means a UPI app can handle the intent. Codes 0, -1, -2 and -3 all send
        // resolve_result=false.
        boolean upiResolveResult = upiResolve == 1;
        RequestParams params = new RequestParams();
        params.put("resolve_result", upiResolveResult);
        params.put("install_info", installedApps);
        // Side effect: the repository's pending flag gets the same boolean. For example, code 1
        // sets pending to true, and code -3 sets it to false.
        PaymentChannelRepository.getInstance().pending = upiResolveResult;
        return params;
    }

    public static void emitInstalledApps(ObservableEmitter emitter) throws Exception {
        // Checks each package name listed in mainInfo.detectPkgNames. The method emits one
        // InstalledAppInfo array and then completes. The array is empty when mainInfo is missing
        // or the list is empty.
        VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
        VCProto.InstalledAppInfo[] appInfos = null;

        if (mainInfo != null && mainInfo.detectPkgNames != null && mainInfo.detectPkgNames.length != 0) {
            ArrayList<VCProto.InstalledAppInfo> infos = new ArrayList<>();
            for (String pkg : mainInfo.detectPkgNames) {
                // A package whose lookup throws, or whose PackageInfo is null and so causes a
                // NullPointerException, is left out. For example, five names with two failures
                // give an array of three.
                try {
                    PackageInfo pkgInfo = DeviceUtils.getPackageInfo(App.instance, pkg);
                    VCProto.InstalledAppInfo info = new VCProto.InstalledAppInfo();
                    info.pkgName = pkgInfo.packageName;
                    info.versionCode = pkgInfo.versionCode;
                    info.versionName = pkgInfo.versionName;
                    infos.add(info);
                } catch (Throwable throwable) {

                }
            }
            appInfos = infos.toArray(new VCProto.InstalledAppInfo[0]);
            emitter.onNext(appInfos);
        } else {
            appInfos = new VCProto.InstalledAppInfo[0];
            emitter.onNext(appInfos);
        }

        // Completes after exactly one onNext, which zip needs in order to pair a single item.
        emitter.onComplete();
    }

    /**
     * 解析 UPI 支付渠道
     */
    public static void emitUpiResolveResult(ObservableEmitter emitter) throws Exception {
        // Emits one code and completes. -2 means config is missing, -3 means the schema string is
        // empty, 1 means at least one channel was found and 0 means none was. The error path adds
        // -1 in createUpiResolveObservable.
        int upiResolveResult;
        VCProto.MainInfoResponse mainInfo = AccountManager.getInstance().mainInfo;
        if (mainInfo == null ||
                mainInfo.commonConfig == null ||
                mainInfo.commonConfig.upiIntentSchema == null) {
            //无配置
            upiResolveResult = -2;
            emitter.onNext(upiResolveResult);
        } else if (TextUtils.isEmpty(mainInfo.commonConfig.upiIntentSchema.upiIntentSchema)) {
            //无upi schema
            upiResolveResult = -3;
            emitter.onNext(upiResolveResult);
        } else {
            //正常情况 search app
            VCProto.PaymentChannel pc = new VCProto.PaymentChannel();
            VCProto.IntentConfig ic = new VCProto.IntentConfig();
            pc.intentConfig = ic;
            ic.appBlockList = mainInfo.commonConfig.upiIntentSchema.appBlockList;
            ic.uRI = mainInfo.commonConfig.upiIntentSchema.upiIntentSchema;
            ArrayList<VCProto.PaymentChannel> pcs =
                    PaymentChannelHelper.queryChannels(App.instance, pc, "get_channel");
            // A null list and an empty list both give code 0.
            if (pcs != null && pcs.size() > 0) {
                //正常：有可以 resolve intent 的 app
                upiResolveResult = 1;
                emitter.onNext(upiResolveResult);
            } else {
                //正常：发起 intent 请求到后台，未找到可以 resolve 的intent
                upiResolveResult = 0;
                emitter.onNext(upiResolveResult);
            }
        }
        emitter.onComplete();
    }

    /**
     *  upi 的状态码
     */
    private static Integer upiResolveErrorCode(Throwable throwable) {
        // Always returns -1, whatever the throwable is.
        return -1;
    }

    /**
     * 请求支付渠道列表
     */
    public static ObservableSource<VCProto.PaymentChannelsV2Response> requestPaymentChannelsV2(RequestParams params) {
        // Declared as ObservableSource so it can be returned directly from the flatMap in
        // requestPaymentChannelV2.
        return ApiClient.requestApi("payment_channels_v2", (domain) -> {
            return ApiRepository.getApi().requestPaymentChannel(domain, requestBuilder.buildRequest("payment_channels_v2", params));
        });
    }

    /**
     * 创建支付订单
     */
    public static Observable<VCProto.PaymentOrderResponse> requestPaymentOrder(final RequestParams params) {
        // The domain is handed to the overload below, which builds the create_order body.
        return ApiClient.requestApi("create_order", (domain) -> {
            return requestPaymentOrder(domain, params);
        });
    }

    /**
     *  创建支付订单
     */
    public static Observable<VCProto.PaymentOrderResponse> requestPaymentOrder(String domain, final RequestParams params) {
        // For callers that already have a domain. It calls the API directly without going through
        // requestApi.
        return ApiRepository.getApi().requestPaymentOrder(domain, requestBuilder.buildRequest("create_order", params));
    }

    /**
     *请求支付记录令牌
     */
    public static Observable<VCProto.PaymentHistoryTokenResponse> requestPaymentToken() {
        RequestParams params = new RequestParams();
        // Sends an empty param set. The body is built in the domain overload below.
        return ApiClient.requestApi("payment_history_token", (domain) -> {
            return requestPaymentToken(domain, params);
        });
    }

    /**
     *请求支付记录令牌
     */
    public static Observable<VCProto.PaymentHistoryTokenResponse> requestPaymentToken(String domain, RequestParams params) {
        return ApiRepository.getApi().requestPaymentToken(domain, requestBuilder.buildRequest("payment_history_token", params));
    }

    /**
     *  提交支付验证
     */
    public static Observable<VCProto.PaymentVerifyResponse> requestPaymentVerify(RequestParams params) {
        // Sends the same confirm request as requestPaymentVerifyResult.
        return ApiClient.requestApi("confirm", (domain) -> {
            return requestPaymentVerifyResult2(domain, params);
        });
    }

    /**
     *  完成充值查询
     * @param checkStatusDuration 延迟查询的秒数
     */
    public static Observable<VCProto.PaymentVerifyResponse> requestPaymentVerify(RequestParams params, int checkStatusDuration) {
        // Waits checkStatusDuration seconds before sending confirm. Observable.delay uses the
        // computation scheduler by default. For example, 3 sends the request about three seconds
        // after subscription, and 0 still passes through the delay operator.
        return Observable.just(new Object()).delay(checkStatusDuration, TimeUnit.SECONDS).flatMap(v -> {
            return ApiProvider.requestPaymentVerifyResult(params);
        });
    }

    public static Observable<VCProto.PaymentVerifyResponse> requestPaymentVerifyResult(RequestParams params) {
        return ApiClient.requestApi("confirm", (domain) -> {
            return requestPaymentVerifyResult2(domain, params);
        });
    }

    public static Observable<VCProto.PaymentVerifyResponse> requestPaymentVerifyResult2(String domain, RequestParams params) {
        // Shared by both confirm paths. It builds the body from the caller's params against the
        // given domain.
        return ApiRepository.getApi().requestPaymentVerify(domain, requestBuilder.buildRequest("confirm", params));
    }

    /**
     * 请求绑定手机号
     */
    public static Observable<VCProto.PhoneBindingResponse> requestPhoneBinding(RequestParams params) {
        // requestApi supplies the domain, and the overload below builds phone_binding.
        return ApiClient.requestApi("phone_binding", (domain) -> {
            return ApiProvider.requestPhoneBinding(domain, params);
        });
    }

    public static Observable<VCProto.PhoneBindingResponse> requestPhoneBinding(String domain, RequestParams params) {
        return ApiRepository.getApi().requestPhoneBinding(domain, requestBuilder.buildRequest("phone_binding", params));
    }

    public static Observable<VCProto.GetPlanMsgResponse> requestPlanMsg() {
        return ApiClient.requestApi("get_plan_msg", (domain -> {
            return requestPlanMsg(domain);
        }));
    }

    public static Observable<VCProto.GetPlanMsgResponse> requestPlanMsg(String domain) {
        // Builds get_plan_msg with null params against the given domain.
        return ApiRepository.getApi().requestPlanMsg(domain, requestBuilder.buildRequest("get_plan_msg", null));
    }

    public static Observable<VCProto.DrawPrizeResponse> requestPrize() {
        return ApiClient.requestApi("get_draw_prize", (domain) -> {
            return ApiRepository.getApi().requestPrize(domain, requestBuilder.buildRequest("get_draw_prize", null));
        });
    }

    public static Observable<VCProto.QueryAnchorRelationShipResponse> requestQueryAnchorRelationShip(RequestParams params) {
        // Observable form of like_user_anchor_relation. requestByName can also send this name
        // through the callback path.
        return ApiClient.requestApi("like_user_anchor_relation", (domain) -> {
            return ApiRepository.getApi().requestQueryAnchorRelationShip(domain, requestBuilder.buildRequest("like_user_anchor_relation", params));
        });
    }

    public static Observable<VCProto.QueryIceBreakInfoResponse> requestQueryIceBreak() {
        // Sends an empty param set to read the stored ice-break texts.
        RequestParams params = RequestParams.create();
        return ApiClient.requestApi("copywriting_query", (domain) -> {
            return ApiRepository.getApi().requestQueryIceBreakInfo(domain, requestBuilder.buildRequest("copywriting_query", params));
        });
    }

    public static Observable<VCProto.RankResponse> requestRank(RequestParams params) {
        // Takes the caller's params. requestTopFans sends the same name with fixed keys.
        return ApiClient.requestApi("rank", (domain) -> {
            return ApiRepository.getApi().requestRank(domain, requestBuilder.buildRequest("rank", params));
        });
    }

    /**
     *  星级评分
     */
    public static void requestRating(String countryCode, int rating, String content, ApiCallback<VCProto.RatingResponse> callback) {
        // put returns the params, which allows the chain. A null lifecycle and a dropped
        // Disposable mean the call runs until it ends on its own.
        RequestParams params = RequestParams.create()
                .put("country_code", countryCode)
                .put("rating", rating)
                .put("feedback", content);
        request(null, "app_rating", params, callback);
    }

    public static void requestRealMigrate(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, AccountInfo info, ApiCallback<VCProto.MigrateResponse> callback) {
        // Reuses the login mapping for openId, loginToken and loginChannel. It adds sessionToken
        // as migrate_code and sends no jid or vcToken.
        RequestParams params = RequestParams.create();
        params.put("openId", info.userId);
        params.put("loginToken", info.userName);
        params.put("loginChannel", info.status);
        params.put("migrate_code", info.sessionToken);
        request(lifecycleTransformer, "version_migrate", params, callback);
    }

    /**
     *请求推荐好友列表
     */
    public static Observable<VCProto.RecommendFriendListResponse> requestRecommendFriendList() {
        // Sends an empty param set. The domain overload below builds the body.
        RequestParams params = RequestParams.create();
        return ApiClient.requestApi("recommend_friend_list", (domain) -> {
            return requestRecommendFriendList(domain, params);
        });
    }


    public static Observable<VCProto.RecommendFriendListResponse> requestRecommendFriendList(String domain, RequestParams params) {
        return ApiRepository.getApi().requestRecommendFriendList(domain, requestBuilder.buildRequest("recommend_friend_list", params));
    }

    public static void requestRecordProfileUpdate(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, int type, ApiCallback<VCProto.ConfirmWorkResponse> callback) {
        // The single type is wrapped in a one-element int array, so both overloads send infoType
        // as an array. For example, type 2 is sent as [2].
        RequestParams params = RequestParams.create();
        params.put("infoType", new int[]{type});
        request(lifecycleTransformer, "record_profile_update", params, callback);
    }


    public static void requestRecordProfileUpdate(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, int[] infoType, ApiCallback<VCProto.ConfirmWorkResponse> callback) {
        RequestParams params = RequestParams.create();
        params.put("infoType", infoType);
        request(lifecycleTransformer, "record_profile_update", params, callback);
    }

    public static Observable<VCProto.RelatedAnchorsResponse> requestRelatedAnchors(RequestParams params) {
        // The caller's params are sent under like_like_list.
        return ApiClient.requestApi("like_like_list", (domain) -> {
            return ApiRepository.getApi().requestRelatedAnchors(domain, requestBuilder.buildRequest("like_like_list", params));
        });
    }

    public static Observable<VCProto.RewardResponse> requestReward(RequestParams params) {
        // The reward params are supplied whole by the caller.
        return ApiClient.requestApi("reward", (domain) -> {
            return ApiRepository.getApi().requestReward(domain, requestBuilder.buildRequest("reward", params));
        });
    }

    public static Observable<VCProto.RewardSMSAnchorResponse> requestRewardSMSAnchor(String userJid) {
        // The three reward-SMS methods each send one id key: userJid, userJids or anchorJid.
        RequestParams params = RequestParams.create();
        params.put("userJid", userJid);
        return ApiClient.requestApi("reward_sms_anchor", (domain) -> {
            return ApiRepository.getApi().requestRewardSMSAnchor(domain, requestBuilder.buildRequest("reward_sms_anchor", params));
        });
    }

    public static Observable<VCProto.RewardSMSStatusResponse> requestRewardSMSStatus(String[] userJids) {
        RequestParams params = RequestParams.create();
        params.put("userJids", userJids);
        return ApiClient.requestApi("reward_sms_status", (domain) -> {
            return ApiRepository.getApi().requestRewardSMSStatus(domain, requestBuilder.buildRequest("reward_sms_status", params));
        });
    }

    public static Observable<VCProto.RewardSMSUserResponse> requestRewardSMSUser(String anchorJid) {
        RequestParams params = RequestParams.create();
        params.put("anchorJid", anchorJid);
        return ApiClient.requestApi("reward_sms_user", (domain) -> {
            return ApiRepository.getApi().requestRewardSMSUser(domain, requestBuilder.buildRequest("reward_sms_user", params));
        });

    }

    public static Observable<VCProto.SMSSyncResponse> requestSMSSync(String targetJid) {
        // The conversation partner is sent as targetJid under sync_sms.
        RequestParams params = RequestParams.create();
        params.put("targetJid", targetJid);
        return ApiClient.requestApi("sync_sms", (domain) -> {
            return ApiRepository.getApi().requestSMSSync(domain, requestBuilder.buildRequest("sync_sms", params));
        });
    }

    public static Observable<VCProto.SameCityAnchorListResponse> requestSameCityAnchorList(String regionId, String pageKey, int pageIndex, int pageSize) {
        // Page state travels as pageKey plus pageIndex and pageSize. The domain overload below
        // builds the body.
        RequestParams params = RequestParams.create();
        params.put("regionId", regionId);
        params.put("pageKey", pageKey);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        return ApiClient.requestApi("same_city_anchor_list", (domain) -> {
            return ApiProvider.requestSameCityAnchorList(domain, params);
        });
    }

    public static Observable<VCProto.SameCityAnchorListResponse> requestSameCityAnchorList(String domain, RequestParams params) {
        return ApiRepository.getApi().requestSameCityAnchorList(domain, requestBuilder.buildRequest("same_city_anchor_list", params));
    }

    public static Observable<VCProto.SameCityRegionListResponse> requestSameCityRegionList() {
        // No params are needed. The domain overload sends null params.
        return ApiClient.requestApi("same_city_region_list", (domain) -> {
            return requestSameCityRegionList(domain);
        });
    }

    public static Observable<VCProto.SameCityRegionListResponse> requestSameCityRegionList(String domain) {
        return ApiRepository.getApi().requestSameCityRegionList(domain, requestBuilder.buildRequest("same_city_region_list", null));
    }

    public static Observable<VCProto.SearchAnchorsResponse> requestSearchAnchors(RequestParams params) {
        // Caller-built search params are sent under matchu_search_anchors.
        return ApiClient.requestApi("matchu_search_anchors", (domain) -> {
            return ApiRepository.getApi().requestSearchAnchors(domain, requestBuilder.buildRequest("matchu_search_anchors", params));
        });
    }

    public static Observable<VCProto.StoryQuestionTextResponse> requestStoryAnswer(String targetJid, String answer, String msgId, int type) {
        // msgId is sent as msg_id and type is sent as step.
        RequestParams params = RequestParams.create();
        params.put("targetJid", targetJid);
        params.put("answer", answer);
        params.put("msg_id", msgId);
        params.put("step", type);
        return ApiClient.requestApi("story_question_text", (domain) -> {
            return ApiRepository.getApi().requestStoryAnswer(domain, requestBuilder.buildRequest("story_question_text", params));
        });
    }

    /**
     * 粉丝排行榜
     */
    public static void requestTopFans(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, int rankType, ApiCallback<VCProto.RankResponse> callback) {
        // rankType is always sent as 1, and the argument named rankType goes under "index". For
        // example, requestTopFans(t, 3, cb) sends rankType=1 and index=3.
        RequestParams params = RequestParams.create()
                .put("rankType", 1)
                .put("index", rankType);
        request(lifecycleTransformer, "rank", params, callback);
    }

    public static Observable<VCProto.TranslateResponse> requestTranslate(RequestParams params) {
        // Text and target language come entirely from the caller's params.
        return ApiClient.requestApi("translate", (domain) -> {
            return ApiRepository.getApi().requestTranslate(domain, requestBuilder.buildRequest("translate", params));
        });
    }

    public static Observable<VCProto.UnitPriceResponse> requestUnitPrice() {
        // The unit price and update version queries send null params.
        return ApiClient.requestApi("unit_price", (domain) -> {
            return ApiRepository.getApi().requestUnitPrice(domain, requestBuilder.buildRequest("unit_price", null));
        });
    }

    public static io.reactivex.disposables.Disposable requestUnlockMessage(UnlockMessageModel model, ApiCallback<VCProto.UnlockPrivateResponse> callback) {
        // Copies the five model fields into the request. There is no lifecycle binding, so the
        // returned Disposable is the only way to cancel.
        RequestParams params = RequestParams.create();
        params.put("price", model.price);
        params.put("message_id", model.messageId);
        params.put("targetJid", model.targetJid);
        params.put("category", model.category);
        params.put("url", model.url);
        return request(null, "unlock_private", params, callback);
    }

    public static Observable<VCProto.UpdateResponse> requestUpdate() {
        return ApiClient.requestApi("update_version", (domain) -> {
            return ApiRepository.getApi().requestUpdate(domain, requestBuilder.buildRequest("update_version", null));
        });
    }

    public static void requestUpdateVCard(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, VCProto.VCard vCard, ApiCallback<VCProto.UpdateVCardResponse> callback) {
        // Callback form. The VCard object is put in whole under the key vcard.
        RequestParams params = RequestParams.create();
        params.put("vcard", vCard);
        request(lifecycleTransformer, "update_vcard", params, callback);
    }

    public static Observable<VCProto.UpdateVCardResponse> requestUpdateVCard(VCProto.VCard vCard) {
        // Observable form of update_vcard. It skips the status check in dealResp.
        RequestParams params = RequestParams.create();
        params.put("vcard", vCard);
        return ApiClient.requestApi("update_vcard", (domain) -> {
            return ApiRepository.getApi().requestUpdateVCard(domain, requestBuilder.buildRequest("update_vcard", params));
        });
    }

    public static void requestUserPwdLogin(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, String userId, String password, ApiCallback<VCProto.UserPwdLoginResponse> callback) {
        // The credentials are sent as plain params under usr_pwd_login.
        RequestParams params = RequestParams.create();
        params.put("userId", userId);
        params.put("password", password);
        request(lifecycleTransformer, "usr_pwd_login", params, callback);
    }

    public static void requestVCard(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, ApiCallback<VCProto.VCardResponse> callback) {
        // Callback form sending null params. requestVCard() below returns the Observable instead.
        request(lifecycleTransformer, "get_vcard", null, callback);
    }

    public static Observable<VCProto.VCardResponse> requestVCard() {
        return ApiClient.requestApi("get_vcard", (domain) -> {
            return ApiRepository.getApi().requestVCard(domain, requestBuilder.buildRequest("get_vcard", null));
        });
    }

    public static Observable<VCProto.VerificationCodeResponse> requestVerificationCode(RequestParams params) {
        // The verification-code and phone-binding verification pairs follow the same split: one
        // overload gets a domain from requestApi, the other takes it directly.
        return ApiClient.requestApi("verification_code", (domain) -> {
            return requestVerificationCode(domain, params);
        });
    }

    public static Observable<VCProto.VerificationCodeResponse> requestVerificationCode(String domain, RequestParams params) {
        return ApiRepository.getApi().requestVerificationCode(domain, requestBuilder.buildRequest("verification_code", params));
    }

    public static Observable<VCProto.VerifyPhoneBindingResponse> requestVerifyPhoneBinding(RequestParams params) {
        return ApiClient.requestApi("verify_phone_binding", (domain) -> {
            return requestVerifyPhoneBinding(domain, params);
        });
    }

    public static Observable<VCProto.VerifyPhoneBindingResponse> requestVerifyPhoneBinding(String domain, RequestParams params) {
        return ApiRepository.getApi().requestVerifyPhoneBinding(domain, requestBuilder.buildRequest("verify_phone_binding", params));
    }

    public static Observable<VCProto.VPBDealResponse> requestVpbDeal(RequestParams params) {
        // The caller's params are sent under vpb_deal.
        return ApiClient.requestApi("vpb_deal", (domain) -> {
            return ApiRepository.getApi().requestVpbDeal(domain, requestBuilder.buildRequest("vpb_deal", params));
        });
    }

    /**
     *请求网站跳转信息
     */
    public static Observable<VCProto.WebJumpInfoResponse> requestWebJumpInfo() {
        // Gets a domain from requestApi. The overload below sends null params.
        return ApiClient.requestApi("web_jump_info", (domain) -> {
            return requestWebJumpInfo(domain);
        });
    }

    public static Observable<VCProto.WebJumpInfoResponse> requestWebJumpInfo(String domain) {
        return ApiRepository.getApi().requestWebJumpInfo(domain, requestBuilder.buildRequest("web_jump_info", null));
    }

    public static Observable<VCProto.WebrtcLogCollectionResponse> requestWebRTCLogCollection(
            String fileUrl, String sid, String caller, String called, long eventTime) {
        // called is sent under the key "callee". eventTime is kept as a long.
        RequestParams params = RequestParams.create();
        params.put("fileUrl", fileUrl);
        params.put("sid", sid);
        params.put("caller", caller);
        params.put("callee", called);
        params.put("eventTime", eventTime);
        return ApiClient.requestApi("collect_webrtc_log", (domin) -> {
            return ApiRepository.getApi().requestWebrtcLogCollection(domin, requestBuilder.buildRequest("collect_webrtc_log", params));
        });
    }

    /**
     * The response goes straight to the Consumer with no status check, unlike the ApiCallback
     * path. The request is built here rather than through requestByName.
     */
    public static void requestWorkInfo(com.trello.rxlifecycle2.LifecycleTransformer lifecycleTransformer, String targetJid, io.reactivex.functions.Consumer<VCProto.CheckWorkInfoResponse> callback) {
        RequestParams params = RequestParams.create();
        params.put("targetJid", targetJid);

        RxUtils.subscribeWithLifecycle(ApiClient.requestApi("check_work_info", (domain) -> {
            return ApiRepository.getApi().requestWorkInfo(domain, requestBuilder.buildRequest("check_work_info", params));
        }), lifecycleTransformer, callback);
    }

    public static Observable<VCProto.PaymentReportResponse> updatePaymentReport(RequestParams params) {
        // Caller-built report params are sent under payment_report.
        return ApiClient.requestApi("payment_report", (domain) -> {
            return ApiRepository.getApi().requestPaymentReport(domain, requestBuilder.buildRequest("payment_report", params));
        });
    }

    public static Observable<VCProto.UpdateManualPersonalInfoV2Response> updateUserInfoV2(String nickName, String avatarUrl, int gender, int age,
            String aboutMe) {
        // The five profile values are sent under snake_case keys, and gender and age are sent as
        // ints.
        RequestParams params = RequestParams.create();
        params.put("nick_name", nickName);
        params.put("avatar_url", avatarUrl);
        params.put("gender", gender);
        params.put("age", age);
        params.put("about_me", aboutMe);
        return ApiClient.requestApi("update_manual_personal_info_v2", (domain) -> {
            return ApiRepository.getApi().updateUserInfoV2(domain, requestBuilder.buildRequest("update_manual_personal_info_v2", params));
        });
    }

    public static Observable<ResponseBody> uploadLogFile(File file) {
        // Sends a multipart upload instead of a protobuf body. The file is attached as form field
        // "file" with its own name as octet-stream, and OkHttp reads the file contents when the
        // body is written.
        return ApiClient.requestApi("log_file_upload", (domain) -> {
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), body);
            return ApiRepository.getApi().uploadFile(domain, part);
        });
    }

    public static void test() {
    }

}
