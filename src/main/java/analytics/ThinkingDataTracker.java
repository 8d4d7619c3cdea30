/*
 * Sends analytics events and user properties to the ThinkingData SDK. Events go through
 * trackEventWithParams, which checks the EventsControl switch and accept set, then posts the SDK
 * call to the main thread. Properties go through collectProperties and putProperty. These compare
 * each value with propertyCache, the last values sent, and sort only changed ones into set-once,
 * set and super-property groups, which flushProperties then sends and persists. init sets up the
 * SDK and base properties, and registers listeners for configuration changes, account changes,
 * login/logout events and the advertising ID.
 */
package analytics;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.obnotro.livchat.App;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.controlcenter.model.Config;
import com.obnotro.livchat.module.live.SourceEmitter;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.LocaleManager;
import com.obnotro.livchat.utility.PermissionUtils;

import app.account.AccountManager;
import app.analytics.AppDataStore;
import tracking.BaseTracker;
import app.config.ConfigurationChange;
import app.config.ConfigurationPreferences;
import app.config.OnConfigurationChangeListener;
import handlers.ErrorHandler;

import lifecycle.LifecycleCallbacks;

import events.ChatEvent;
import events.ChatEventType;

import config.ConfigManager;


import java.net.MalformedURLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThinkingDataTracker extends BaseTracker
        implements OnConfigurationChangeListener {

    public static volatile ThinkingDataTracker instance = null;
    /**
     * Created in the constructor before init runs. It is read on every event to decide whether the
     * event is sent.
     */
    public final EventsControl eventsControl;
    /**
     * Filled from AnalyticsKeys.profileKeys in init. A changed property with one of these keys is
     * also sent as a super property.
     */
    public final ArrayList<String> profileKeys = new ArrayList<>();
    /**
     * Filled from AnalyticsKeys.deviceKeys in init. A changed property with one of these keys goes
     * to the set-once group and is never put in the plain set group.
     */
    public final ArrayList<String> deviceKeys = new ArrayList<>();
    /**
     * Eight hours in milliseconds: 8 × 3,600,000 = 28,800,000.
     */
    public final long sessionTimeoutMillis = TimeUnit.HOURS.toMillis(8L);
    /**
     * Holds the last value recorded for each property name and is persisted as JSON under
     * lastPropertyJSON. Null means it has not been loaded yet, or that it was dropped on logout or
     * on a change of user.
     */
    public JSONObject propertyCache;
    public ThinkingAnalyticsSDK sdk;
    /**
     * Restored in init from last_record_active_time. It is 0 when nothing was stored.
     */
    public long lastActiveTime = 0L;
    /**
     * trackEventWithParams posts its SDK call here, so the call runs on the main thread whichever
     * thread tracked the event.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the advertising-ID pipeline that init starts.
     */
    public io.reactivex.disposables.Disposable subscription = null;
    public final LifecycleCallbacks lifecycleCallbacks =
            new LifecycleCallbacks(this, 4);

    public ThinkingDataTracker(App app) {
        super(app.getApplicationContext());
        // Must exist before init, because events read it.
        eventsControl = new EventsControl(app);
        try {
            // A MalformedURLException from init is printed and construction still finishes. If sdk
            // was never assigned, trackEventWithParams and flushProperties skip the SDK, since
            // both check it for null.
            init();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackEvent(String eventName) {
        // Takes the same gate and delivery path as an event with parameters, using an empty map.
        this.trackEventWithParams(eventName, new HashMap<>());
    }

    @Override
    public void trackEventWithParams(
            String eventName, Map<String, Object> params) {

        EventsControl control = eventsControl;
        // An event passes when BI events are enabled and either no accept set is stored (null
        // means all events) or the set holds its name. For example, with a stored set {a, b},
        // event c is dropped.
        boolean shouldTrack =
                control.biEventsEnabled
                        && (control.acceptedEvents == null || control.acceptedEvents.contains(eventName));

        // Events are also dropped while sdk is null.
        if (shouldTrack && sdk != null) {
            JSONObject properties = new JSONObject();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // A value that JSONObject rejects, such as a non-finite double, is skipped with a
                // printed trace, and the other entries are still sent.
                try {
                    properties.put(key, value);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            // The JSON is built before posting, so the queued call does not see later edits to the
            // params map.
            mainHandler.post(() -> sdk.track(eventName, properties));
        }
    }

    @Override
    public void trackPurchase(
            double price,
            String currency,
            HashMap<String, Object> params) {

        HashMap<String, Object> payEventParams = new HashMap<>();
        // The price is sent as text, so 4.99 becomes "4.99".
        payEventParams.put("bi_price", String.valueOf(price));
        payEventParams.put("bi_currency", currency);

        if (!params.isEmpty()) {
            // Caller params are added afterwards, so a caller key named bi_price or bi_currency
            // replaces the values above.
            payEventParams.putAll(params);
        }

        // Routing through trackEventWithParams puts bi_mobile_purchase under the same enable
        // switch and accept set as other events.
        trackEventWithParams("bi_mobile_purchase", payEventParams);
    }

    @Override
    public void updateUserProperties(HashMap<String, Object> properties) {
        updateProperties(properties);
    }

    /**
     * Records value in the cache and, only when it differs from the cached one, files it into the
     * output groups. Boolean, Integer, Long, Double and String values are compared by type. A
     * cached key whose new value has any other type never counts as changed. A key that is not
     * cached is always stored and reported.
     */
    public void putProperty(String key, Object value,
            JSONObject setOnceProperties,
            JSONObject setProperties,
            JSONObject superProperties) {
        boolean isUpdated = false;
        try {
            // Loaded lazily, because logout and a change of user set the cache to null.
            if (propertyCache == null) {
                propertyCache = loadPropertyCache();
            }

            // If the cached value cannot be read as the new value's type, the JSONException leaves
            // isUpdated false and nothing is sent. For example, a cached "abc" compared with an
            // Integer is never sent.
            if (propertyCache.length() > 0 && propertyCache.has(key)) {
                if (value instanceof Boolean) {
                    if (propertyCache.getBoolean(key) != (Boolean) value) {
                        isUpdated = true;
                    }
                    if (isUpdated) {
                        propertyCache.put(key, (Boolean) value);
                    }
                } else if (value instanceof Integer) {
                    if (propertyCache.getInt(key) != (Integer) value) {
                        isUpdated = true;
                    }
                    if (isUpdated) {
                        propertyCache.put(key, (Integer) value);
                    }
                } else if (value instanceof Long) {
                    if (propertyCache.getLong(key) != (Long) value) {
                        isUpdated = true;
                    }
                    if (isUpdated) {
                        propertyCache.put(key, (Long) value);
                    }
                } else if (value instanceof Double) {
                    if (propertyCache.getDouble(key) != (Double) value) {
                        isUpdated = true;
                    }
                    if (isUpdated) {
                        propertyCache.put(key, (Double) value);
                    }
                } else if (value instanceof String) {
                    // updated only when the cached string differs
                    isUpdated = !TextUtils.equals(
                            propertyCache.getString(key), value.toString());
                    if (isUpdated) {
                        propertyCache.put(key, value.toString());
                    }
                }
            } else {
                // not cached yet: store it and report it
                propertyCache.put(key, value);
                isUpdated = true;
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        if (isUpdated) {
            try {
                // Routing examples. "coins" is a profile key only, so it goes to set and super.
                // "device_id" is a device key only, so it goes to set-once. "android_id" is in
                // both lists, so it goes to set-once and super but not set. "gender" is in
                // neither, so it goes to set only.
                if (!deviceKeys.contains(key)) {
                    setProperties.put(key, value);
                }
                if (profileKeys.contains(key)) {
                    superProperties.put(key, value);
                }
                if (deviceKeys.contains(key)) {
                    setOnceProperties.put(key, value);
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Adds the properties gathered on every update, then the caller's extras, all through
     * putProperty into the three groups. Extras come last, so an extra that reuses a built-in key
     * overrides that key in the same round.
     */
    public void collectProperties(HashMap<String, Object> extraProperties,
            JSONObject setOnceProperties,
            JSONObject setProperties,
            JSONObject superProperties) {

        Context context = this.context;
        // has_google_play is "true" when package info for com.android.vending is found, and
        // "false" otherwise.
        PackageInfo packageInfo =
                DeviceUtils.getPackageInfo(context, "com.android.vending");
        putProperty("has_google_play", String.valueOf(packageInfo != null),
                setOnceProperties,
                setProperties,
                superProperties);

        // collect permissions
        JSONObject permissionsJSONObject = new JSONObject();
        // All permission flags are sent together as one JSON string, so a change in any single
        // grant makes the whole string differ and resends it.
        try {
            permissionsJSONObject.put("CAMERA",
                    PermissionUtils.hasPermission(
                            context, "android.permission.CAMERA"));
            permissionsJSONObject.put("LOCATION",
                    PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION"));
            permissionsJSONObject.put("RECORD",
                    PermissionUtils.hasPermission(
                            context, "android.permission.RECORD_AUDIO"));
            // STORAGE is true only when both write and read external storage are granted.
            permissionsJSONObject.put("STORAGE",
                    PermissionUtils.hasPermission(
                            context, "android.permission.WRITE_EXTERNAL_STORAGE")
                            && PermissionUtils.hasPermission(
                            context, "android.permission.READ_EXTERNAL_STORAGE"));
            // The Bluetooth connect flag is added only on API level 31 (S) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionsJSONObject.put("BlUETOOTH", PermissionUtils.hasPermission(
                        context, "android.permission.BLUETOOTH_CONNECT"));
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        putProperty("permissions", permissionsJSONObject.toString(),
                setOnceProperties,
                setProperties,
                superProperties);

        // collect app language
        String language = LocaleManager.getInstance().getAppLocale().getLanguage();
        putProperty("Language", language,
                setOnceProperties,
                setProperties,
                superProperties);

        // collect paid user free call info
        VCProto.MainInfoResponse mainInfoResponse =
                AccountManager.getInstance().mainInfo;
        // Stays false while the main info or its common config has not been loaded.
        boolean enablePaidUserFreeCall = false;
        if (mainInfoResponse != null
                && mainInfoResponse.commonConfig != null
                && mainInfoResponse.commonConfig.enablePaidUserFreeCall) {
            enablePaidUserFreeCall = true;
        }

        putProperty("paid_user_freecall", enablePaidUserFreeCall,
                setOnceProperties,
                setProperties,
                superProperties);

        // collect custom properties
        if (extraProperties != null && extraProperties.size() > 0) {
            for (Map.Entry<String, Object> entry : extraProperties.entrySet()) {
                putProperty(entry.getKey(), entry.getValue(),
                        setOnceProperties,
                        setProperties,
                        superProperties);
            }
        }
    }

    /**
     * Returns the existing cache when one is set. Otherwise it parses the JSON stored under
     * lastPropertyJSON, using an empty object when nothing is stored or the text fails to parse.
     */
    public synchronized JSONObject loadPropertyCache() {
        JSONObject properties = null;
        try {
            if (propertyCache == null) {
                String lastUserPropertyJSONString =
                        ConfigurationPreferences.getInstance().preferences.getString(
                                "lastPropertyJSON", null);

                if (!TextUtils.isEmpty(lastUserPropertyJSONString)) {
                    properties = new JSONObject(lastUserPropertyJSONString);
                } else {
                    properties = new JSONObject();
                }

                propertyCache = properties;
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            propertyCache = new JSONObject();
        }
        return propertyCache;
    }

    /**
     * Order matters here. The key lists must be filled before any putProperty call sorts keys, and
     * sdk must be assigned before updateBaseProperties calls sdk.getDeviceId().
     */
    public void init() throws MalformedURLException {
        Collections.addAll(profileKeys, AnalyticsKeys.profileKeys);
        Collections.addAll(deviceKeys, AnalyticsKeys.deviceKeys);

        // fetch which BI events are accepted
        ApiProvider.requestBIEvents()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                // The consumer (CallbackHandler kind 20 over eventsControl) is not in the first
                // commit; the reply leaves the stored accept set and switch as they are.
                .subscribe(response -> { },
                        new ErrorHandler(25),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION);

        Config config = (Config) ConfigManager.getInstance().config;
        // The track URL is null when no config is loaded yet.
        String trackUrl = config != null ? config.getTrackUrl() : null;
        TDConfig tdConfig = TDConfig.getInstance(
                context, "YOUR_THINKINGDATA_APP_ID", trackUrl);
        // Event times default to UTC.
        tdConfig.setDefaultTimeZone(TimeZone.getTimeZone("UTC"));
        sdk = ThinkingAnalyticsSDK.sharedInstance(tdConfig);
        sdk.setNetworkType(ThinkingAnalyticsSDK.ThinkingdataNetworkType.NETWORKTYPE_DEFAULT);
        // Until updateState logs a user in, the SDK identifies this install by the app's stored or
        // newly created device ID.
        String deviceId = DeviceUtils.getOrCreateDeviceId(context);
        sdk.identify(deviceId);

        // The cache is loaded before the base properties are collected, so unchanged base values
        // are not resent on every start.
        propertyCache = loadPropertyCache();

        updateBaseProperties();

        // Changes to gender and country preferences arrive in onConfigurationChange.
        ConfigurationPreferences.getInstance().addListener(this);

        // Account info changes become the coins, is_vip, phone and is_paid properties.
        AccountManager
                .getInstance().addAccountListener(new AccountChangeListener(this));

        // login and logout events refresh the user properties
        ChatEventType[] eventTypes = {ChatEventType.FirstLogin, ChatEventType.Logout};
        // Only FirstLogin and Logout events pass the filter, and null events are dropped. A kind-2
        // UserPropertyConsumer hands each one to updateState on the main thread.
        AppDataStore.getInstance().source().filter(event -> event != null && Arrays.asList(eventTypes).contains(event.type))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new UserPropertyConsumer(this, 2),
                        new ErrorHandler(25),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION);

        ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // Falls back to 0 when no time was stored.
        lastActiveTime = ConfigurationPreferences.getInstance().preferences.getLong(
                "last_record_active_time", 0L);

        // Any earlier advertising-ID pipeline is disposed so only one stays active.
        if (subscription != null) {
            subscription.dispose();
        }

        // The source is a kind-0 UserPropertyConsumer, whose subscribe calls getADID on an io
        // thread. Each emitted ID reaches updateADID on the main thread through a kind-1 consumer.
        subscription = new SourceEmitter(
                new UserPropertyConsumer(this, 0), 4)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UserPropertyConsumer(this, 1),
                        new ErrorHandler(25),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    }

    /**
     * Emits at most one non-empty advertising ID, then always completes.
     */
    void getADID(@NonNull io.reactivex.ObservableEmitter emitter) {
        String adid = "";

        String buildManufacturer = Build.MANUFACTURER;
        // For the one manufacturer named here, the ID is read from the secure setting
        // advertising_id. Elsewhere it comes from AnalyticsKeys.getAdvertisingId, which returns
        // null when the lookup fails.
        if ("Amazon".equals(buildManufacturer)) {
            adid = Settings.Secure.getString(
                    context.getContentResolver(), "advertising_id");
        } else {
            adid = AnalyticsKeys.getAdvertisingId(this.context);
        }

        // A null or empty ID emits nothing, so updateADID is not called.
        if (!TextUtils.isEmpty(adid)) {
            ((io.reactivex.ObservableEmitter) emitter).onNext(adid);
        }

        ((io.reactivex.ObservableEmitter) emitter).onComplete();
    }

    void updateADID(@NonNull String adid) {

        // An empty ID, or one equal to the stored android_adid, is skipped, so the same ID is not
        // sent again across launches.
        if (TextUtils.equals(
                ConfigurationPreferences.getInstance().readString(
                        "android_adid"), adid)
                || TextUtils.isEmpty(adid)) {
            return;
        }

        // The ID is stored first, so updateBaseProperties includes it on later starts. adid is a
        // profile key, so it is also sent as a super property.
        ConfigurationPreferences.getInstance().setString(
                "android_adid", adid);

        HashMap<String, Object> properties = new HashMap<>(1);
        properties.put("adid", adid);
        updateProperties(properties);
    }

    /**
     * Runs for FirstLogin and Logout events. It uses the jid held in the cache to tell whether a
     * different user has signed in.
     */
    void updateState(@NonNull ChatEvent chatEvent) {
        String jsonKey = null;
        if (chatEvent.type == ChatEventType.FirstLogin) {

            VCProto.UserInfo userInfo = AccountManager
                    .getInstance().getUserInfoCopy();

            if (userInfo != null) {

                try {
                    if (propertyCache == null) {
                        propertyCache = loadPropertyCache();
                    }

                    // An empty cache, or one without a jid, yields no key, and that counts as a
                    // change of user below.
                    if (propertyCache.length() > 0
                            && propertyCache.has("jid")) {
                        jsonKey = propertyCache.getString("jid");
                    } else {
                        jsonKey = null;
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }

                // On an unknown or different user, the cache and its stored JSON are dropped so
                // the previous user's values are not compared against. With a non-empty new jid,
                // the cache is reloaded, the SDK logs in with that jid, and the base properties
                // are collected again.
                if (TextUtils.isEmpty(jsonKey)
                        || !TextUtils.equals(userInfo.jid, jsonKey)) {
                    this.propertyCache = null;
                    ConfigurationPreferences.getInstance().setString(
                            "lastPropertyJSON", null);

                    if (!TextUtils.isEmpty(userInfo.jid)) {
                        // reset user which has been changed
                        propertyCache = loadPropertyCache();
                        sdk.login(userInfo.jid);
                        updateBaseProperties();
                    }
                }

                HashMap<String, Object> properties = new HashMap<>();

                // Role codes map 1 to star, 2 to user and 3 to visitor. Any other code sends a
                // null identity.
                String role = null;
                switch (userInfo.role) {
                    case 1:
                        role = "star";
                        break;
                    case 2:
                        role = "user";
                        break;
                    case 3:
                        role = "visitor";
                        break;
                    default:
                        break;
                }

                properties.put("identity", role);
                // jid is written into the cache here, and that is the value the next FirstLogin
                // compares against.
                properties.put("jid", userInfo.jid);
                properties.put("phone", userInfo.phone);
                updateProperties(properties);
            }
        } else if (chatEvent.type == ChatEventType.Logout) {
            // Clearing the cache and the stored JSON means the next login finds no jid and treats
            // the user as new.
            propertyCache = null;
            ConfigurationPreferences.getInstance().setString("lastPropertyJSON",
                    null);
        }
    }

    /**
     * Gathers device and build properties, adds the common ones from collectProperties, and
     * flushes all three groups in a single call. Most keys here are device keys, so they go only
     * to the set-once group.
     */
    public void updateBaseProperties() {
        JSONObject setOnceProperties = new JSONObject();
        JSONObject setProperties = new JSONObject();
        JSONObject superProperties = new JSONObject();

        String adid = ConfigurationPreferences.getInstance().readString(
                "android_adid");
        // adid is included only after updateADID has stored one.
        if (!TextUtils.isEmpty(adid)) {
            putProperty("adid", adid,
                    setOnceProperties,
                    setProperties,
                    superProperties);
        }

        putProperty("device_brand", Build.BRAND,
                setOnceProperties,
                setProperties,
                superProperties);

        putProperty("platform", "Android",
                setOnceProperties,
                setProperties,
                superProperties);

        putProperty("channel", "B1",
                setOnceProperties,
                setProperties,
                superProperties);

        putProperty("version_name", "1.0.4684",
                setOnceProperties,
                setProperties,
                superProperties);

        putProperty("version_code", 19,
                setOnceProperties,
                setProperties,
                superProperties);

        putProperty("first_channel", "B1",
                setOnceProperties,
                setProperties,
                superProperties);

        String deviceId = sdk.getDeviceId();
        // An empty SDK device ID is sent as the text "null".
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "null";
        }
        putProperty("device_id", deviceId,
                setOnceProperties,
                setProperties,
                superProperties);

        String deviceAndroidId = DeviceUtils.getOrCreateDeviceId(context);
        putProperty("android_id", deviceAndroidId,
                setOnceProperties,
                setProperties,
                superProperties);

        String deviceBucket = String.valueOf(DeviceUtils.getDeviceBucket(context));
        putProperty("user_dimen", deviceBucket,
                setOnceProperties,
                setProperties,
                superProperties);

        // first_use_time is the current day formatted as yyyy-MM-dd in UTC. As a device key it is
        // only ever passed to the set-once call, and the cache reports it again only when the day
        // string changes.
        long firstLaunchTime = System.currentTimeMillis();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        } catch (Exception ignored) {
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        }
        putProperty("first_use_time", dateFormat.format(new Date(firstLaunchTime)),
                setOnceProperties,
                setProperties,
                superProperties);

        // The installer is the empty string when the package manager returns none or throws.
        String firstInstaller = null;
        try {
            firstInstaller = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(firstInstaller)) {
            firstInstaller = "";
        }
        putProperty("first_installer", firstInstaller,
                setOnceProperties,
                setProperties,
                superProperties);

        putProperty("first_branch", "",
                setOnceProperties,
                setProperties,
                superProperties);

        // device_api_level and installer are not device keys, so they go to the plain set group
        // and can change over time.
        putProperty("device_api_level", Build.VERSION.SDK_INT,
                setOnceProperties,
                setProperties,
                superProperties);

        putProperty("installer", firstInstaller,
                setOnceProperties,
                setProperties,
                superProperties);

        putProperty("branch", "", setOnceProperties,
                setProperties,
                superProperties);

        putProperty("flavor", "LivChat",
                setOnceProperties,
                setProperties,
                superProperties);

        collectProperties(null, setOnceProperties,
                setProperties,
                superProperties);

        flushProperties(setOnceProperties, setProperties, superProperties);

        // An account update is requested only while the current jid is non-empty.
        if (!TextUtils.isEmpty(AccountManager.getCurrentJid())) {
            AccountManager
                    .getInstance().requestAccountUpdate(null);
        }
    }

    /**
     * Sends each non-empty group to its SDK call, persists the cache when it holds entries, and
     * then enables automatic tracking of app installs. Without an sdk it returns at once and
     * persists nothing, even though putProperty has already changed the in-memory cache.
     */
    public void flushProperties(JSONObject setOnceProperties,
            JSONObject setProperties,
            JSONObject superProperties) {
        if (sdk == null) {
            return;
        }
        if (setOnceProperties.length() > 0 && setOnceProperties.length() > 0) {
            sdk.user_setOnce(setOnceProperties);
        }

        if (setProperties.length() > 0 && setProperties.length() > 0) {
            sdk.user_set(setProperties);
        }

        if (superProperties.length() > 0 && superProperties.length() > 0) {
            sdk.setSuperProperties(superProperties);
        }

        // An empty cache is not written, so a cleared store stays cleared until a property is
        // recorded.
        if (propertyCache != null && propertyCache.length() > 0) {
            ConfigurationPreferences.getInstance().setString("lastPropertyJSON",
                    propertyCache.toString());
        }
        ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType> eventList =
                new ArrayList<>();
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
        sdk.enableAutoTrack(eventList);
    }

    /**
     * Every call also re-collects the common properties. A permission granted since the last
     * update is therefore picked up by any later update.
     */
    public void updateProperties(HashMap<String, Object> properties) {

        JSONObject setOnceProperties = new JSONObject();
        JSONObject setProperties = new JSONObject();
        JSONObject superProperties = new JSONObject();

        collectProperties(properties, setOnceProperties, setProperties, superProperties);

        flushProperties(setOnceProperties, setProperties, superProperties);
    }

    @Override
    public void onConfigurationChange(ConfigurationChange change) {
        String countryCode;
        HashMap<String, Object> properties;
        // Only gender and country changes are forwarded, and other keys are ignored. gender goes
        // to the set group only, while current_country is a profile key and is also sent as a
        // super property.
        if (change.changedKey.equals("profile_gender")) {
            String gender = ConfigurationPreferences.getInstance().readString(
                    "profile_gender");
            properties = new HashMap<>(1);
            properties.put("gender", gender);
            this.updateProperties(properties);
        } else if (change.changedKey.equals("profile_country_code")) {
            countryCode = ConfigurationPreferences.getInstance().readString(
                    "profile_country_code");
            properties = new HashMap<>(1);
            properties.put("current_country", countryCode);
            this.updateProperties(properties);
        }
    }
}
