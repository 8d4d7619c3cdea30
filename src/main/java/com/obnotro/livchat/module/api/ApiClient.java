/*
 * Resolves a server endpoint URL from its name using a signed API list from the control center,
 * then passes that URL to a caller's request. A lookup uses a cached response younger than 12
 * hours; on a cache miss, or on a forced refresh, it posts client and device info to the
 * configured control-center URL. The response must have status 1 and a SHA1withRSA signature over
 * its group-list bytes that verifies against the bundled certificate. A freshly fetched, valid
 * response is then written to the disk cache. Only the first API group is searched for the name,
 * and every failure surfaces as a GetApiException with a numeric code.
 */
package com.obnotro.livchat.module.api;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.obnotro.livchat.App;
import com.obnotro.livchat.model.ClientInfoCache;
import com.obnotro.livchat.model.DeviceInfoCache;
import com.obnotro.livchat.module.api.protocol.GetApiException;
import com.obnotro.livchat.module.controlcenter.model.Config;
import com.obnotro.livchat.protocol.nano.ControlCenter;
import com.obnotro.livchat.utility.DiskCache;

import config.ConfigManager;


import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.functions.Function;


/**
 * Every member is static, and each lookup reads or writes the same on-disk response cache.
 */
public class ApiClient {
    /**
     * Each name constant is compared by exact text against the name field of the apis in the first
     * group; a constant with no matching entry makes the lookup fail with code -5.
     */
    public static final String API_NAME_MAIN_INFO = "main_info";
    public static final String API_NAME_SEARCH_ANCHORS = "matchu_search_anchors";
    public static final String API_NAME_CHECK_REGISTER = "checkRegister";
    public static final String API_NAME_SIGNOUT = "signout";
    public static final String API_NAME_ANCHOR_PROFILE = "anchor_profile";
    public static final String API_NAME_ACCOUNT_SERVICE = "account_info";
    public static final String API_PAYMENT_REPORT = "payment_report";
    public static final String API_NAME_PAYMENT_ORDER = "create_order";
    public static final String API_NAME_UNLOCK_MESSAGE = "unlock_private";
    public static final String API_NAME_BI = "events";
    public static final String API_NAME_BI_EVENTS = "get_event_control";
    public static final String API_RECOMMEND_FRIEND_LIST = "recommend_friend_list";
    public static final String API_NAME_ADD_ICE_BREAK = "copywriting_review";
    public static final String API_NAME_DELETE_ICE_BREAK = "copywriting_delete";
    public static final String API_NAME_QUERY_ICE_BREAK = "copywriting_query";
    public static final String API_NAME_PAYMENT_VERIFY = "confirm";
    public static final String API_NAME_PARAU_MATCH_INFO = "parau_match_info";
    public static final String API_NAME_PARAU_MATCH_QC_VIDEOS = "parau_match_qc_videos";
    public static final String API_NAME_SAME_CITY_ANCHOR_LIST= "same_city_anchor_list";
    public static final String API_NAME_SAME_CITY_REGION_LIST = "same_city_region_list";
    public static final String API_NAME_PAYMENT_CHANNELS_V2 = "payment_channels_v2";
    public static final String API_NAME_RANK = "rank";
    public static final String API_NAME_UNIT_PRICE = "unit_price";
    public static final String API_NAME_VPB_DEAL = "vpb_deal";
    public static final String API_NAME_REWARD = "reward";
    public static final String API_NAME_FREE_CALL = "free_call_info_v2";
    public static final String API_NAME_PAID_USER_FREE_CALL = "paid_user_free_call";
    public static final String API_NAME_WORK_INFO = "check_work_info";
    public static final String API_NAME_PARAU_IN_WAIT_MOD = "parau_in_wait_mod_v2";
    public static final String API_NAME_LOGIN = "login";
    public static final String API_NAME_USER_PWD_LOGIN = "usr_pwd_login";
    public static final String API_NAME_GET_LOGIN_METHOD = "login_type";
    public static final String API_NAME_PAYMENT_HISTORY_TOKEN = "payment_history_token";
    public static final String API_MAINTENANCE_STATUS = "maintenance_status";
    public static final String API_NAME_NEARBY = "parau_nearby_anchor";
    /**
     * Has the same text as API_NAME_BI, so both names resolve to the same URL.
     */
    public static final String API_NAME_AMPLITUDE_EVENTS = "events";
    public static final String API_NAME_ATTRIBUTION = "attribution_info";
    public static final String API_NAME_SMS_SYNC = "sync_sms";
    public static final String API_NAME_MIGRATE_CODE = "get_migrate_code";
    public static final String API_NAME_MIGRATE_REQUEST = "version_migrate";
    public static final String API_NAME_APPLY_DELETE_ACCOUNT = "apply_delete_account";
    public static final String API_NAME_IAB_VERIFY = "iab_verify";
    public static final String API_DRAW_ACTIVITY = "draw_activity";
    public static final String API_PRIZE_REQUEST = "get_draw_prize";
    public static final String API_RECHARGE_PRIZE = "get_recharge_prizes";
    public static final String API_NAME_PARAU_IN_WAIT_MOD_REMAIN = "parau_show_remaining";
    public static final String API_NAME_GIFT_DEPENDENCY = "user_device_country";
    public static final String API_NAME_CLOUD_ALBUM = "cloud_album_list";
    public static final String API_NAME_CLOUD_ALBUM_ADD = "cloud_album_add";
    public static final String API_NAME_CLOUD_ALBUM_DELETE = "cloud_album_delete";
    public static final String API_NAME_LIKE_LIST = "like_like_list";
    public static final String API_NAME_LIKE_USER_ANCHOR_RELATION = "like_user_anchor_relation";
    public static final String API_NAME_LIKE_CHANGE_RELATION = "like_change_relation";
    public static final String API_NAME_LOG_FILE_UPLOAD = "log_file_upload";
    public static final String API_NAME_COLLECT_WEBRTC_LOG = "collect_webrtc_log";
    public static final String API_NAME_QUESTION_ANSWER = "story_question_text";
    public static final String API_NAME_MSG_AUTO_GREET_LIST = "msg_auto_greet_list";
    public static final String API_NAME_MSG_AUTO_GREET_REPLY = "user_msg_auto_greet";
    public static final String API_NAME_PHONE_BINDING = "phone_binding";
    public static final String API_GET_VERIFICATION_CODE = "verification_code";
    public static final String API_BIND_PHONE_NUMBER = "verify_phone_binding";
    public static final String API_UPDATE_USER_INFO_V2 = "update_manual_personal_info_v2";
    public static final String API_GET_USER_INFO_V2 = "get_manual_personal_info_v2";
    public static final String API_NAME_REWARD_SMS_USER = "reward_sms_user";
    public static final String API_NAME_REWARD_SMS_ANCHOR = "reward_sms_anchor";
    public static final String API_NAME_REWARD_SMS_STATUS = "reward_sms_status";
    public static final String API_NAME_ACTIVITY = "ranking_activity";
    public static final String API_NAME_TRANSLATE = "translate";
    public static final String API_NAME_MULTI_ONLINE_STATUS = "multi_online_status";
    public static final String API_NAME_GET_PLAN_MSG = "get_plan_msg";
    public static final String API_NAME_LIKE_QUERY_MATCH_REMAINING = "like_query_match_remaining";
    public static final String API_NAME_UPDATE = "update_version";
    public static final String API_NAME_UPDATE_VCARD = "update_vcard";
    public static final String API_NAME_VCARD = "get_vcard";
    public static final String API_NAME_DEDUCTION_INVITE = "deduction_invite";
    public static final String API_NAME_RATING = "app_rating";
    public static final String API_NAME_CONFIRM_WORK = "confirm_work";
    public static final String API_GET_ATTRIBUTION_RESULT = "get_attribution";
    public static final String API_WEB_JUMP_INFO = "web_jump_info";

    /**
     * A cached response counts as fresh for 12 hours (43,200,000 ms), measured from the cache
     * file's last-modified time.
     */
    public static final long CACHE_PERIOD = TimeUnit.HOURS.toMillis(12);
    /**
     * Every lookup chain is subscribed on this one thread, so lookups start one after another
     * rather than side by side.
     */
    private static Scheduler sGetApiScheduler = io.reactivex.schedulers.Schedulers.from(Executors.newSingleThreadExecutor());
    private static boolean getTestUrls = false;

    /**
     * Same chain as getApiUrlByName, but it skips the cache check and always fetches from the
     * network; because updateCC stays true, a valid response always overwrites the cached file.
     */
    public static Observable<String> apisForceUpdate(String apiName) {
        final AtomicBoolean updateCC = new AtomicBoolean(true);
        // The key is read when the Observable is built but is not used by the fetch; just() only
        // gives flatMap a value, which defers the fetch until subscription.
        Observable responseObservable = Observable.just(CCRepository.getCCApiCacheKey())
                .flatMap(new Function<String, Observable<ControlCenter.GetApisResponse>>() {
                    @Override
                    public Observable<ControlCenter.GetApisResponse> apply(String key) throws Exception {
                        return apisForceUpdateResponse();
                    }
                });
        // response -> first api group
        Observable groupObservable = Observable.wrap(responseObservable).map(new Function<ControlCenter.GetApisResponse, ControlCenter.ApiGroup>() {
                    @Override
                    public ControlCenter.ApiGroup apply(ControlCenter.GetApisResponse getApisResponse) throws Exception {
                        return parseApisResponse(getApisResponse, updateCC);
                    }
                });
        // api group -> url of the requested api
        return Observable.wrap(groupObservable).map(new Function<ControlCenter.ApiGroup, String>() {
                    @Override
                    public String apply(ControlCenter.ApiGroup apiGroup) throws Exception {
                        return parseApiGroup(apiGroup, apiName);
                    }
                })
                .subscribeOn(sGetApiScheduler);
    }

    /**
     * When no config object is loaded, the URL argument passed to getAPIs is null.
     */
    private static Observable<ControlCenter.GetApisResponse> apisForceUpdateResponse() {
        Config config = (Config) ConfigManager.getInstance().config;
        return CCRepository.getCCApi().getAPIs(config != null ? config.getCCApiUrl() : null, buildGetApisRequest());
    }

    public static Observable<String> getApiUrlByName(final String apiName) {
        // Shared by the fetch and parse stages of this one call: the fetch stage clears it on a
        // cache hit, so the parse stage does not rewrite the cache it just read.
        final AtomicBoolean updateCC = new AtomicBoolean(true);
        // The cache key is evaluated when the Observable is built, not when it is subscribed.
        Observable responseObservable = Observable.just(CCRepository.getCCApiCacheKey())
                .flatMap(new Function<String, Observable<ControlCenter.GetApisResponse>>() {
                    @Override
                    public Observable<ControlCenter.GetApisResponse> apply(String ccApiUrl) throws Exception {
                        return getApisResponse(ccApiUrl, updateCC);
                    }
                });
        // response -> first api group
        Observable groupObservable = Observable.wrap(responseObservable).map(new Function<ControlCenter.GetApisResponse, ControlCenter.ApiGroup>() {
                    @Override
                    public ControlCenter.ApiGroup apply(ControlCenter.GetApisResponse response) throws Exception {
                        return parseApisResponse(response, updateCC);
                    }
                });
        // api group -> url of the requested api
        Observable<String> urlObservable = Observable.wrap(groupObservable).map(new Function<ControlCenter.ApiGroup, String>() {
                    @Override
                    public String apply(ControlCenter.ApiGroup apiGroup) throws Exception {
                        return parseApiGroup(apiGroup, apiName);
                    }
                })
                .subscribeOn(sGetApiScheduler);
        return urlObservable.doOnError(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.getMessage();
            }
        });
    }

    /**
     * Returns the cached response when it is fresh and readable, otherwise a network Observable;
     * the cached path still goes through the status and signature checks in parseApisResponse.
     */
    private static Observable<ControlCenter.GetApisResponse> getApisResponse(String cacheKey, AtomicBoolean updateCC) {
        ControlCenter.GetApisResponse cache = checkControlCenterCache(cacheKey);
        if (cache == null) {
            Config config = (Config) ConfigManager.getInstance().config;
            return CCRepository.getCCApi().getAPIs(config != null ? config.getCCApiUrl() : null, buildGetApisRequest());
        } else {
            updateCC.set(false);
            return Observable.just(cache);
        }
    }

    /**
     * Returns null for a missing, stale or unparsable cache file, which makes the caller fall back
     * to the network.
     */
    private static ControlCenter.GetApisResponse checkControlCenterCache(String cacheKey) {
        DiskCache diskCache = DiskCache.getInstance();
        String fileName = DiskCache.md5(cacheKey);
        // File.lastModified returns 0 for a missing file, so the > 0 test treats absence as no
        // cache.
        long ccCacheModifiedTime = new File(diskCache.cacheDir, fileName).lastModified();
        // Example: a file written 11 hours ago passes (11 h < 12 h) and is parsed, while one
        // written 13 hours ago fails and null is returned; a clock set back before the write time
        // gives a negative difference, which also passes.
        if (ccCacheModifiedTime > 0 && System.currentTimeMillis() - ccCacheModifiedTime < CACHE_PERIOD) {
            try {
                // Reads through DiskCache by key, while parseApisResponse writes a file named by
                // the md5 of the same key directly in cacheDir; parse errors fall through to the
                // null return.
                return ControlCenter.GetApisResponse.parseFrom(diskCache.readCacheBytes(cacheKey));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Verifies the raw group-list bytes before parsing them, so a parsed list is returned only
     * when the signature over exactly those bytes checks out.
     */
    public static ControlCenter.ApiGroupList getApisGroupFromResponse(ControlCenter.GetApisResponse response) throws GetApiException {
        try {
            // The public key comes from the X.509 certificate bundled in the app assets, not from
            // the response.
            InputStream in1 = App.instance.getAssets().open("cert.x509.pem");
            X509Certificate certificate = readPublicKey(in1);
            byte[] responseBytes = response.apiGroupListBytes;
            PublicKey key = certificate.getPublicKey();
            boolean result = verify(responseBytes, key, response.sign);
            if (!result) {
                throw new GetApiException("verify server data failed:", -3);
            }
            return ControlCenter.ApiGroupList.parseFrom(responseBytes);
        } catch (GetApiException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GetApiException("unknown exception:" + e.getMessage(), 0);
        }
    }

    /**
     * Parses and returns a whole X.509 certificate, whatever the name says; the stream is closed
     * in every case, including when parsing throws.
     */
    public static X509Certificate readPublicKey(InputStream in) throws IOException, GeneralSecurityException {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            return (X509Certificate) factory.generateCertificate(in);
        } finally {
            in.close();
        }
    }

    /**
     * Checks run in order: status must be 1 (code -1), the signature must verify (-3), and at
     * least one group must exist (-4); only then is the response cached and its first group
     * returned.
     */
    private static ControlCenter.ApiGroup parseApisResponse(ControlCenter.GetApisResponse response, AtomicBoolean updateCC)
            throws GetApiException {
        if (response.status != 1) {
            throw new GetApiException("server status code:" + response.status, -1);
        }

        ControlCenter.ApiGroupList groupList = getApisGroupFromResponse(response);
        if (groupList != null && groupList.groups != null && groupList.groups.length > 0) {
            // False only after a cache hit in getApiUrlByName, so cached responses are not written
            // back and their modified time, and with it the 12-hour window, is not renewed.
            if (updateCC.get()) {
                DiskCache diskCache = DiskCache.getInstance();
                String cacheKey = CCRepository.getCCApiCacheKey();
                // Re-serializes the whole response, status and sign included, so a later cache
                // read can be verified again the same way.
                byte[] bytes = MessageNano.toByteArray(response);
                File file = new File(diskCache.cacheDir, DiskCache.md5(cacheKey));
                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(file);
                    stream.write(bytes);
                    stream.flush();
                } catch (IOException e) {
                    // A failed write only loses the cache; the lookup still succeeds with the
                    // verified group.
                    e.printStackTrace();
                } finally {
                    DiskCache.closeQuietly(stream);
                }
            }

            // Groups after the first are never searched.
            return groupList.groups[0];
        } else {
            throw new GetApiException("api group not found", -4);
        }
    }

    /**
     * Linear search: with duplicate names the first match wins, and a null or empty group falls
     * through to the -5 exception.
     */
    private static String parseApiGroup(ControlCenter.ApiGroup apiGroup, String apiName) throws GetApiException {
        if (apiGroup != null && apiGroup.apis != null && apiGroup.apis.length > 0) {
            for (ControlCenter.Api api : apiGroup.apis) {
                if (TextUtils.equals(apiName, api.name)) {
                    return api.url;
                }
            }
        }

        throw new GetApiException("apiName:" + apiName + " not found in ApiGroup", -5);
    }

    /**
     * Re-derives an RSA public key from the given key's encoded form before verifying, so a
     * non-RSA key makes KeyFactory throw instead of returning false.
     */
    public static boolean verify(byte[] publicData, PublicKey publicKey, byte[] sign) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey.getEncoded());
        PublicKey publicKey2 = KeyFactory.getInstance("RSA").generatePublic(keySpec);
        // Checks a SHA-1 with RSA signature over publicData and returns false on a mismatch, while
        // a malformed sign array can throw SignatureException.
        Signature signatureChecker = Signature.getInstance("SHA1withRSA");
        signatureChecker.initVerify(publicKey2);
        signatureChecker.update(publicData);
        return signatureChecker.verify(sign);
    }

    /**
     * Resolves the URL on the lookup thread, then switches to the io scheduler, so the caller's
     * function and its request run there; any lookup error (codes -1 to -5, or 0) reaches the
     * subscriber without calling function.
     */
    public static <T> Observable<T> requestApi(String apiName, Function<String, Observable<T>> function) {
        return getApiUrlByName(apiName).observeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(function);
    }

    /**
     * Same as requestApi, but it always refetches and recaches the API list first.
     */
    public static <T> Observable<T> requestApiForceUpdate(String apiName, Function<String, Observable<T>> function) {
        return apisForceUpdate(apiName).observeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(function);
    }

    /**
     * The given observable is subscribed only after the name resolves; a lookup failure errors the
     * result without subscribing to it.
     */
    public static <T> Observable<T> requestApis(String apiName, Observable<T> observable) {
        return requestApi(apiName, new Function<String, Observable<T>>() {
            @Override
            public Observable<T> apply(String url) {
                return observable;
            }
        });
    }

    /**
     * Copies the cached client identity values into a new request message on each call.
     */
    public static ControlCenter.ClientInfo buildClientInfo() {
        ClientInfoCache clientInfoCache = ClientInfoCache.get();
        ControlCenter.ClientInfo info = new ControlCenter.ClientInfo();
        info.channel = clientInfoCache.getChannel();
        info.fileMD5 = clientInfoCache.getFileMD5();
        info.pkgName = clientInfoCache.getPkgName();
        info.signatureMD5 = clientInfoCache.getSignatureMD5();
        info.versionCode = clientInfoCache.getVersionCode();
        info.versionName = clientInfoCache.getVersionName();
        return info;
    }

    /**
     * Builds a fresh DeviceInfo from DeviceInfoCache on every call.
     */
    public static ControlCenter.DeviceInfo buildDeviceInfo() {
        DeviceInfoCache cache = DeviceInfoCache.get();
        ControlCenter.DeviceInfo info = new ControlCenter.DeviceInfo();
        info.androidId = cache.getAndroidId(true);
        info.configLanguage = cache.getConfigLanguage();
        info.deviceCountry = cache.getDeviceCountry();
        info.fingerprint = cache.getFingerprint();
        info.imei = cache.getImei();
        info.localLanguage = cache.getLocalLanguage();
        info.mac = cache.getMac();
        info.model = cache.getModel();
        info.netCarrier = cache.getNetCarrier();
        info.networkCountry = cache.getNetworkCountry();
        info.networkType = cache.getNetworkType();
        info.product = cache.getProduct();
        info.sdkInt = cache.getSdkInt();
        info.vendor = cache.getVendor();
        return info;
    }

    /**
     * Request body sent to the control-center URL on every network fetch, from both the cached and
     * the forced paths.
     */
    public static ControlCenter.GetApisRequest buildGetApisRequest() {
        ControlCenter.GetApisRequest p = new ControlCenter.GetApisRequest();
        p.clientInfo = buildClientInfo();
        p.deviceInfo = buildDeviceInfo();
        return p;
    }
}
