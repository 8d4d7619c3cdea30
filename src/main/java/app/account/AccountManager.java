/*
 * Holds the signed-in user's session state in one process-wide instance: the main info response,
 * the user info and the account info, with main and user info cached to disk and restored by the
 * constructor. Server replies reach it through requestMainInfo and onMainInfoLoaded, which store
 * the response, pass its account info to setAccountInfo, feed the service domains to the service
 * config and schedule the next refresh on the main thread. saveMainInfo and saveUserInfo skip
 * content-equal input; otherwise they rewrite their cache and notify their listener set under the
 * instance lock. Readers get deep copies through the get…Copy methods, and clearSession nulls all
 * three values and empties the payment channel repository.
 */
package app.account;


import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import app.rx.RxUtils;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.obnotro.livchat.App;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.model.UserProfile;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.module.billing.repository.PaymentChannelRepository;
import com.obnotro.livchat.module.home.ResultDispatcher;
import com.obnotro.livchat.module.live.ErrorForwarder;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.LocaleManager;
import com.obnotro.livchat.utility.ResultCallback;
import com.obnotro.livchat.utility.TaskDispatcher;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;


import app.analytics.AppDataStore;
import app.settings.ServiceConfig;
import app.executor.Schedulers;
import app.config.ConfigurationChange;
import app.config.ConfigurationPreferences;
import events.ChatEvent;
import events.ChatEventType;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import app.config.OnConfigurationChangeListener;
import app.config2.AppConstants;
import match.attribution.AttributionTracker;
import taskcallbacks.DefaultCallback;

public final class AccountManager implements OnConfigurationChangeListener {
    /**
     * Latest main info; null until the cache or a server reply sets it. Outside the constructor
     * this class writes it only in saveMainInfo, which keeps the disk cache and listeners in step.
     */
    public VCProto.MainInfoResponse mainInfo;
    /**
     * Current user; saveUserInfo compares its role with the incoming user before replacing it.
     */
    public VCProto.UserInfo userInfo;
    /**
     * Three states: null means not yet known, and isFlagSet treats null as false.
     */
    public Boolean freeCallAvailable;
    /** Failed payments in this session; the pay-error offer shows once it reaches commonConfig.payErrorTrigger. */
    public int payErrorCount;
    public VCProto.AccountInfo accountInfo;
    public UserProfile userProfile;
    /**
     * Gates onConfigurationChange: a changed push token is re-sent only while this is true, and
     * clearSession sets it back to false.
     */
    public final AtomicBoolean pushReady = new AtomicBoolean(false);
    /**
     * All listener sets keep insertion order and ignore duplicates; this one holds the startup
     * task added in the constructor.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();
    public final LinkedHashSet sessionListeners = new LinkedHashSet();
    public final LinkedHashSet userInfoListeners = new LinkedHashSet();
    public final LinkedHashSet accountListeners = new LinkedHashSet();
    public final LinkedHashSet roleListeners = new LinkedHashSet();
    public final LinkedHashSet mainInfoListeners = new LinkedHashSet();
    public final LinkedHashSet extraListeners = new LinkedHashSet();
    public int attributionRetryCount = 0;
    public final AttributionTracker attributionTracker = new AttributionTracker();
    /**
     * Copied from commonConfig on load and on save; while false, isPersonalInfoIncomplete always
     * answers false.
     */
    public boolean completeUserInfoCheck = false;
    /**
     * Kept as a single instance so onMainInfoLoaded can remove a pending refresh before posting
     * the next one; a new lambda each time could not be removed.
     */
    public final Runnable refreshRunnable = () -> requestMainInfo(null);
    public final StartupTask connectionCallback = new StartupTask(this);
    /**
     * Bound to the main looper, so scheduled refreshes run on the main thread.
     */
    public final Handler mainHandler = new Handler(App.instance.getMainLooper());
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built manager.
     */
    public static volatile AccountManager instance;

    public AccountManager() {
        try {
            // A parse failure jumps to the catch and leaves mainInfo null; startup still goes on
            // to the user cache.
            byte[] cached = TaskDispatcher.getInstance().readCacheBytes("main_info_cache");
            if(cached != null) {
                mainInfo = VCProto.MainInfoResponse.parseFrom(cached);
            }
            VCProto.MainInfoResponse cachedMainInfo = mainInfo;
            if(cachedMainInfo != null) {
                VCProto.CommonConfig commonConfig = cachedMainInfo.commonConfig;
                if(commonConfig != null) {
                    // Restored from the cache so the personal-info check works before the first
                    // server reply.
                    completeUserInfoCheck = commonConfig.completeUserInfoCheck;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            byte[] cached = TaskDispatcher.getInstance().readCacheBytes("user_info_cache");
            if(cached != null) {
                userInfo = VCProto.UserInfo.parseFrom(cached);
            }
        } catch (Exception e) {
            // An unreadable user info cache is ignored.
        }
        ConfigurationPreferences.getInstance().addListener(this);
        // The startup task becomes the first entry of the general listener set.
        listeners.add(connectionCallback);
        Observable<ChatEvent> source = AppDataStore.getEventBus().sourceOnMain();
        // A recharge refreshes the main info, which carries the new balance.
        source.filter(event -> event.type == ChatEventType.ReCharge)
                .subscribe(event -> requestMainInfo(null), Throwable::printStackTrace, Functions.EMPTY_ACTION);
        // No account listener can be registered yet, so this only sets the account info field from
        // the cached response.
        VCProto.MainInfoResponse cachedMainInfo = mainInfo;
        if(cachedMainInfo != null) {
            VCProto.AccountInfo cachedAccountInfo = cachedMainInfo.accountInfo;
            if(cachedAccountInfo != null) {
                setAccountInfo(cachedAccountInfo);
            }
        }
    }

    /**
     * Double-checked locking: the unlocked read avoids the lock once created, and the second check
     * stops two threads that both saw null from building two managers.
     */
    public static AccountManager getInstance() {
        if(instance == null) {
            synchronized (AccountManager.class) {
                if(instance == null) {
                    instance = new AccountManager();
                }
            }
        }

        return instance;
    }

    /**
     * Copies each service domain and node into a bundle under its xmpp_* key and hands it to the
     * service config; a null info leaves the config untouched.
     */
    public static void applyComponentInfo(VCProto.ComponentInfo info) {
        Bundle bundle;

        if(info == null) {
            bundle = null;
        } else {
            bundle = new Bundle();
            bundle.putString("xmpp_video_service", info.hubDomain);
            bundle.putString("xmpp_push_service", info.pushDomain);
            bundle.putString("xmpp_follow_service", info.followDomain);
            bundle.putString("xmpp_report_service", info.reportDomain);
            bundle.putString("xmpp_upload_service", info.uploadDomain);
            bundle.putString("xmpp_help_service", info.helpDomain);
            bundle.putString("xmpp_anchorlist_service", info.anchorlistDomain);
            bundle.putString("xmpp_anchorvideo_service", info.anchorvideoDomain);
            bundle.putString("xmpp_pubsub_service", info.centerPubsubDomain);
            bundle.putString("xmpp_pubsub_node", info.helpNode);
            bundle.putString("xmpp_gift_service", info.giftDomain);
            bundle.putString("xmpp_ejabberd_upload_service", info.uploadEjabberdFileDomain);
            bundle.putString("xmpp_pay_help_service", info.payHelpDomain);
            bundle.putString("xmpp_user_list_service", info.userListDomain);
            bundle.putString("xmpp_trumpet_node", info.trumpetNode);
        }

        if(bundle == null) {
            return;
        }

        ServiceConfig.instance.updateBundle(bundle);
    }

    /**
     * Content-equal info, null after null included, returns without notifying. Otherwise the field
     * is replaced and each account listener, in registration order, gets the stored object itself
     * rather than a copy.
     */
    public void setAccountInfo(VCProto.AccountInfo info) {
        if(MessageNano.messageNanoEquals(this.accountInfo, info)) {
            return;
        }

        this.accountInfo = info;

        // Same lock as add/removeAccountListener, so another thread cannot change the set during
        // the walk.
        synchronized (this) {
            Iterator iterator = accountListeners.iterator();

            while(iterator.hasNext()) {
                AccountInfoListener listener = (AccountInfoListener)iterator.next();
                listener.onChange(this.accountInfo);
            }
        }
    }

    public void requestFreeCall() {
        // The request runs on the computation scheduler and the consumer gets the result on the
        // main thread; errors are only printed.
        ApiProvider.requestFreeCall().subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FreeCallConfigConsumer(this, 1), Throwable::printStackTrace, Functions.EMPTY_ACTION);
    }

    public static String getCurrentJid() {
        // Returns an empty string, never null, when there is no user or no jid; reads a deep copy.
        VCProto.UserInfo info = getInstance().getUserInfoCopy();
        return info == null ? "" : (info.jid == null ? "" : info.jid);
    }

    public static boolean isAnchor(String jid) {
        // Anchors are recognised only by the jid prefix, and null is not one: "anchor_12" gives
        // true, "user_12" false.
        return jid != null && jid.startsWith("anchor");
    }

    public static boolean isBlocked() {
        // False when there is no main info or no block info.
        VCProto.MainInfoResponse response = getInstance().getMainInfoCopy();
        VCProto.BlockInfo blockInfo = response == null ? null : response.blockInfo;
        return blockInfo != null && blockInfo.isBlocked;
    }

    public static boolean isSightEnabled() {
        // Defaults to true until saveMainInfo has stored the server's value.
        return ConfigurationPreferences.getInstance().preferences.getBoolean("is_sight", true);
    }

    /**
     * Status 1 marks a successful reply, and only then are main info, account info, service
     * domains and the translation default applied. The refresh is rescheduled whatever the
     * outcome, and the callback gets the raw response, which may be null or unsuccessful.
     */
    public static void onMainInfoLoaded(AccountManager manager, VCProto.MainInfoResponse response, ResultCallback callback) {
        if(response != null && response.status == 1) {
            manager.saveMainInfo(response);
            manager.setAccountInfo(response.accountInfo);
            applyComponentInfo(response.componentInfo);
            // The server's translation default applies only until the user has changed the
            // setting.
            if(!ConfigurationPreferences.getInstance().readBoolean("has_changed_translation")) {
                boolean translationDefaultStatus = response.translationDefaultStatus;
                ConfigurationPreferences.getInstance().setBoolean("is_open_translate", translationDefaultStatus);
            }
        }
        // Removing first keeps at most one pending refresh, even when a manual request and a timed
        // one both finish.
        manager.mainHandler.removeCallbacks(manager.refreshRunnable);
        Handler handler = manager.mainHandler;
        Runnable runnable = manager.refreshRunnable;
        TimeUnit unit = TimeUnit.MINUTES;
        long delay = 120L;
        // Delay is the stored ttl in minutes when positive, else 120 minutes: ttl 30 gives
        // 1,800,000 ms, ttl 0 gives 7,200,000 ms. After an unsuccessful reply the ttl of the
        // previous main info is used.
        if(manager.mainInfo != null) {
            int ttl = manager.mainInfo.ttl;
            if(ttl > 0) {
                delay = (long)ttl;
            }
        }

        handler.postDelayed(runnable, unit.toMillis(delay));
        if(callback != null) {
            callback.onResult(response);
        }
    }

    /**
     * Deep-copies by serializing source and merging the bytes into the empty target. Null gives
     * null; if the merge fails the original object is returned, so the caller then shares it.
     */
    public static MessageNano copyMessage(ParcelableMessageNano target, MessageNano source) {
        if(source == null) {
            return source;
        }

        try {
            return MessageNano.mergeFrom(target, MessageNano.toByteArray(source));
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        }
    }

    public static void registerPushToken() {
        // Does nothing without a stored push token; otherwise sends it with the app locale, and
        // errors go to the default callback.
        if(!TextUtils.isEmpty(ConfigurationPreferences.getInstance().readString("fcm_push_token"))) {
            AppDataStore.getPushApi().enablePush(ConfigurationPreferences.getInstance().readString("fcm_push_token"), LocaleManager.getInstance().getAppLocale().toString(), "com.obnotro.livchat", 19).subscribe(Functions.EMPTY_ACTION, new DefaultCallback(6));
        }
    }

    /**
     * Null is ignored; adding the same listener twice keeps one entry.
     */
    public synchronized void addAccountListener(AccountInfoListener listener) {
        if(listener != null) {
            accountListeners.add(listener);
        }
    }

    public synchronized void addMainInfoListener(MainInfoListener listener) {
        this.mainInfoListeners.add(listener);
    }

    /**
     * Answers at once, on the caller's thread, from a copy of a cached successful reply; otherwise
     * asks the server and the callback runs later. The callback must not be null when a cached
     * success exists.
     */
    public void fetchMainInfo(ResultCallback callback) {
        VCProto.MainInfoResponse mainInfoCopy = getMainInfoCopy();
        if(mainInfoCopy != null && mainInfoCopy.status == 1) {
            callback.onResult(mainInfoCopy);
        } else {
            requestMainInfo(callback);
        }
    }

    public VCProto.AccountInfo getAccountInfoCopy() {
        return (VCProto.AccountInfo)copyMessage(new VCProto.AccountInfo(), this.accountInfo);
    }

    public String getManagerJid() {
        String managerJid;
        // Empty string when no main info or no work info is loaded.
        if(this.mainInfo != null && this.mainInfo.workInfo != null) {
            managerJid = this.mainInfo.workInfo.managerJid;
        } else {
            managerJid = "";
        }

        return managerJid;
    }

    public VCProto.MainInfoResponse getMainInfoCopy() {
        return (VCProto.MainInfoResponse)copyMessage(new VCProto.MainInfoResponse(), this.mainInfo);
    }

    public VCProto.UserInfo getUserInfoCopy() {
        return (VCProto.UserInfo)copyMessage(new VCProto.UserInfo(), this.userInfo);
    }

    /**
     * Only while the check is enabled, the info counts as incomplete when the avatar status is
     * neither 2 nor 3, the nickname status is 1, or the birthday is empty. Avatar 3, nickname 0
     * and a birthday give false; avatar 1 gives true. The response must be non-null while the
     * check is on.
     */
    public boolean isPersonalInfoIncomplete(VCProto.GetManualPersonalInfoV2Response response) {
        if(this.completeUserInfoCheck) {
            int avatarUrlStatus = response.avatarUrlStatus;
            if(avatarUrlStatus != 2 && avatarUrlStatus != 3) {
                return true;
            }

            if(response.nickNameStatus == 1) {
                return true;
            }

            if(TextUtils.isEmpty(response.birthday)) {
                return true;
            }
        }

        return false;
    }

    public boolean isFlagSet() {
        // Null, meaning not yet known, counts as false.
        return this.freeCallAvailable != null && this.freeCallAvailable.booleanValue();
    }

    /**
     * Sets the free-call state; a call screen clears it (null) once a call has started, since that
     * call may have used the free call, so the home screen asks the server again.
     */
    public void setActiveCall(Boolean freeCallAvailable) {
        this.freeCallAvailable = freeCallAvailable;
    }

    @Override
    public void onConfigurationChange(ConfigurationChange configurationChange) {
        // Only the push token key matters, and only once push is marked ready.
        if(configurationChange.changedKey.equals("fcm_push_token") && this.pushReady.get()) {
            registerPushToken();
        }

    }

    public void onUserInfoRoleChanged(VCProto.UserInfo info) {
        // Returns unless both the new and the current user exist and their roles differ.
        if(info == null || this.userInfo == null || info.role == this.userInfo.role) {
            return;
        }

        synchronized (this) {
            Iterator iterator = this.roleListeners.iterator();
            // No listener type is known for these entries; any entry fails.
            if(iterator.hasNext()) {
                if(iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    public synchronized void removeAccountListener(AccountInfoListener listener) {
        // Null is ignored, as in addAccountListener.
        if(listener != null) {
            accountListeners.remove(listener);
        }
    }

    /**
     * Takes the activity out of the user-info listener set.
     */
    public synchronized void removeActivity(VideoChatActivity activity) {
        this.userInfoListeners.remove(activity);
    }

    public synchronized void removeMainInfoListener(MainInfoListener listener) {
        this.mainInfoListeners.remove(listener);
    }

    /**
     * Each consumer gets this manager and the callback, which may be null, as the timed refresh
     * passes.
     */
    public void requestMainInfo(ResultCallback resultCallback) {
        RxUtils.subscribeOnMain(ApiProvider.requestMainInfo(), new MainInfoConsumer(this, resultCallback), new MainInfoErrorConsumer(this, resultCallback));
    }

    /**
     * Content-equal input is a no-op, so an unchanged reply rewrites no preferences, cache or
     * listeners. Null clears: preferences stay as they were, an empty byte array is cached,
     * listeners get null and the client IP is cleared.
     */
    public void saveMainInfo(VCProto.MainInfoResponse mainInfoResponse) {
        if(!MessageNano.messageNanoEquals(this.mainInfo, mainInfoResponse)) {
            if(mainInfoResponse != null) {
                ConfigurationPreferences.getInstance().setBoolean("is_test_mode_new", mainInfoResponse.jilyTab);
                ConfigurationPreferences.getInstance().setBoolean("is_sight", mainInfoResponse.sight);
                ConfigurationPreferences.getInstance().setBoolean("is_show_vip_recommend", mainInfoResponse.isShowVipRecommend);
                // The interval arrives in minutes and is stored in milliseconds: 5 becomes
                // 300,000.
                ConfigurationPreferences.getInstance().setLong(TimeUnit.MINUTES.toMillis((long)mainInfoResponse.showVipIntervalTime), "vip_recommend_internal_time");
                ConfigurationPreferences.getInstance().setBoolean("is_vip_internal_time_enable", mainInfoResponse.isVipIntervalTimeEnable);
                if(mainInfoResponse.commonConfig != null) {
                    // Without commonConfig the previous flag is kept.
                    this.completeUserInfoCheck = mainInfoResponse.commonConfig.completeUserInfoCheck;
                }
            }

            // Assigned before the cache write and notifications, so listeners that read the
            // manager see the new value.
            this.mainInfo = mainInfoResponse;
            TaskDispatcher.getInstance().saveResponseAsync("main_info_cache", this.mainInfo == null ? new byte[0]:MessageNano.toByteArray(this.mainInfo));
            synchronized (this) {
                // A listener that throws stops the remaining listeners, but the save itself is not
                // undone.
                // The walk is over a copy: a listener may add another (billing's creates the payment
                // channel repository, which registers its own), which would break a walk over the set.
                try {
                    Iterator iterator = new java.util.ArrayList(this.mainInfoListeners).iterator();

                    while(iterator.hasNext()) {
                        MainInfoListener listener = (MainInfoListener)iterator.next();
                        listener.onMainInfoUpdated(mainInfoResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Hands the client IP to the call manager, or null once main info is cleared.
            XMPPCallManager.shared().setClientIP(this.mainInfo == null ? null:this.mainInfo.clientIp);
            if(mainInfoResponse != null && mainInfoResponse.autoReport != null) {
                // Each auto-report value goes to its own preference; enable is stored as "on" or
                // "off".
                ConfigurationPreferences.getInstance().preferences.edit().putString("main_monitor_status", mainInfoResponse.autoReport.enable?"on":"off").apply();
                ConfigurationPreferences.getInstance().preferences.edit().putInt("main_monitor_interval", mainInfoResponse.autoReport.interval).apply();
                ConfigurationPreferences.getInstance().preferences.edit().putInt("main_monitor_quality", mainInfoResponse.autoReport.quality).apply();
                ConfigurationPreferences.getInstance().preferences.edit().putInt("main_monitor_firstframe", mainInfoResponse.autoReport.firstFrame).apply();
            }
        }

    }

    /**
     * Unchanged content is a no-op; otherwise the role check runs, the field and cache are
     * replaced, and user-info listeners get the new value, which may be null.
     */
    public void saveUserInfo(VCProto.UserInfo userInfo) {
        if(!MessageNano.messageNanoEquals(this.userInfo, userInfo)) {
            // Must run before the assignment below, because it compares against the old user.
            this.onUserInfoRoleChanged(userInfo);
            this.userInfo = userInfo;
            TaskDispatcher.getInstance().saveResponseAsync("user_info_cache", this.userInfo == null ? new byte[0]:MessageNano.toByteArray(this.userInfo));
            synchronized (this) {
                Iterator iterator = this.userInfoListeners.iterator();

                while(iterator.hasNext()) {
                    UserInfoListener listener = (UserInfoListener)iterator.next();
                    listener.onUserInfoUpdated(userInfo);
                }
            }
        }

    }

    public void clearSession() {
        // Clears user, main and account info in that order through their setters, so caches are
        // wiped and listeners hear null.
        this.saveUserInfo((VCProto.UserInfo)null);
        this.saveMainInfo((VCProto.MainInfoResponse)null);
        this.setAccountInfo((VCProto.AccountInfo)null);
        // Drops the repository's cached channels and placement and zeroes its update time.
        PaymentChannelRepository repository = PaymentChannelRepository.getInstance();
        repository.paymentChannels = null;
        repository.placement = null;
        repository.lastUpdateTime = 0L;
        synchronized(this) {
            // From here a changed push token is no longer sent until push is marked ready again.
            this.pushReady.set(false);
            Iterator iterator = this.sessionListeners.iterator();
            // No listener type is known for these entries; any entry fails.
            if(iterator.hasNext()) {
                if(iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }

    }

    /**
     * No-op without a loaded user. Asks the account service about the user's own jid with the
     * default action; results go to the account consumer and errors to the dispatcher through the
     * forwarder.
     */
    public void requestAccountUpdate(ResultDispatcher dispatcher) {
        if(this.userInfo != null) {
            RxUtils.subscribeOnMain(ApiProvider.requestAccountService(RequestParams.create().put("targetJid", new String[]{this.userInfo.jid}).put("action", Integer.valueOf(AppConstants.defaultSelection))), new AccountInfoConsumer(this, dispatcher), new ErrorForwarder(dispatcher, 1));
        }
    }
}
