/*
 * Runs one of many background jobs picked by taskId. Most jobs skip their work when
 * CrashReporter.isTracked reports the class or object involved, and hand any Throwable to
 * CrashReporter.report against that same class. The jobs check for ANRs, flush and save app
 * events, refresh fetched settings, load restriction rules, log purchases and subscriptions,
 * rebuild the last session from shared preferences, release EGL connections, load and cache
 * models, enable features and integrity, and dispatch registered listeners. They share state only
 * through the static objects they touch, such as SessionManager, FeatureLoader and
 * ListenerRegistry. Any ordering between jobs therefore comes from whoever posts them.
 */
package app.tasks

import android.app.ActivityManager
import android.preference.PreferenceManager
import app.account.AccountManager
import app.billing.BillingReflection
import app.billing.BillingTask
import app.billing.PurchaseLogger
import app.fensatix.CrashReporter
import app.events.AppEventsTask
import app.events.CrashLogger
import app.events.EventKey
import app.events.FlushMode
import app.events.LogSettings
import session.storage.SessionFileStore
import app.events.SessionManager
import app.features.FeatureLoader
import app.integrity.IntegrityManager
import app.internal.ConfigProvider
import app.internal.EventDispatcher
import app.internal.GateKeepers
import app.internal.IdentifierProvider
import app.internal.ListenerRegistry
import app.internal.SdkFeature
import app.models.ModelManager
import app.report.RuleParser
import app.restrictions.RestrictionManager
import app.restrictions.RestrictionRegistry
import app.session.SessionStore
import app.store.AccountInfo
import com.facebook.FacebookSdk
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.obnotro.livchat.model.DeviceInfoCache
import com.obnotro.livchat.module.mine.edit.LanguageEditActivity
import com.obnotro.livchat.module.notify.ErrorNotifier
import com.obnotro.livchat.utility.LocaleManager
import java.util.ArrayList
import java.util.HashSet
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.EglBase10Impl
import org.webrtc.EglBase14Impl

/**
 * The library jobs R8 merged into [SdkTaskRunner]: the Facebook SDK's crash-shielded background
 * work (app events flush and persistence, feature and restriction loading, fetched settings,
 * listener dispatch), WebRTC's EGL release, and a datatransport alarm receiver default. They read
 * those libraries' internals, the libraries run their own copies, and nothing in the app builds
 * these ids: this file is left out of the build (README).
 */
class SdkTaskRunnerLibraryKinds(val taskId: Int) :
    Runnable {

    override fun run() {
        when (taskId) {
            // Exceptions from the ANR check are dropped. Only other Throwables, such as Errors,
            // are reported.
            0 -> {
                if (!CrashReporter.isTracked(
                        AnrDetector::class.java
                    )
                ) {
                    try {
                        val systemService = FacebookSdk.getApplicationContext()
                            .getSystemService("activity")
                        AnrDetector.reportAnr(systemService as ActivityManager)
                    } catch (e: Exception) {
                        // Ordinary errors from the check are ignored
                    } catch (th: Throwable) {
                        CrashReporter.report(
                            th,
                            AnrDetector::class.java
                        )
                    }
                }
            }
            1 -> {
                AppEventsTask.execute()
            }
            // Clears SessionManager.scheduledFlush first. It then flushes with the TIMER reason
            // unless the flush mode is EXPLICIT_ONLY, in which case nothing is sent.
            2 -> {
                if (!CrashReporter.isTracked(SessionManager::class.java)) {
                    try {
                        SessionManager.scheduledFlush = null
                        CrashLogger.tag
                        if (ErrorNotifier.getFlushMode() !=
                            FlushMode.EXPLICIT_ONLY
                        ) SessionManager.flush(LogSettings.TIMER)
                    } catch (th: Throwable) {
                        CrashReporter.report(
                            th,
                            SessionManager::class.java
                        )
                    }
                }
            }
            // Saves the event store, then replaces it with a new AccountInfo(3). The swap happens
            // only if save returned without throwing.
            3 -> {
                if (!CrashReporter.isTracked(SessionManager::class.java)) {
                    try {
                        SessionFileStore.save(SessionManager.eventStore)
                        SessionManager.eventStore = AccountInfo(3)
                    } catch (th: Throwable) {
                        CrashReporter.report(
                            th,
                            SessionManager::class.java
                        )
                    }
                }
            }
            // Gathers the app id of every stored event key into a set, so each distinct app id has
            // its settings fetched once, with the force flag true. For example, keys for apps A, A
            // and B lead to two fetches.
            4 -> {
                val my_set = HashSet<String>()
                var keys: Set<EventKey>? = null
                if (!CrashReporter.isTracked(SessionManager::class.java)) {
                    try {
                        keys = SessionManager.eventStore.keys()
                    } catch (th: Throwable) {
                        CrashReporter.report(
                            th,
                            SessionManager::class.java
                        )
                    }
                }
                val iter = keys!!.iterator()
                while (iter.hasNext()) {
                    my_set.add(iter.next().appId)
                }
                for (s in my_set) {
                    EventDispatcher.fetchSettings(s, true)
                }
            }
            // Flushes with the EAGER_FLUSHING_EVENT reason and, unlike kind 2, checks no flush
            // mode and has no crash guard.
            5 -> {
                SessionManager.flush(LogSettings.EAGER_FLUSHING_EVENT)
            }
            // Runs only when no identifiers are found or they are not limited. The fetched rules
            // replace the old ones.
            6 -> {
                if (!CrashReporter.isTracked(
                        RestrictionManager::class.java
                    )
                ) {
                    try {
                        val identifiers = IdentifierProvider.get(FacebookSdk.getApplicationContext())
                        if (identifiers == null || !identifiers.limited) {
                            val manager = RestrictionManager.instance
                            if (!CrashReporter.isTracked(manager)) {
                                try {
                                    val settings = EventDispatcher.fetchSettings(FacebookSdk.b(), false)
                                    if (settings != null) {
                                        val string = settings.rulesJson
                                        if (string != null) {
                                            // clear() runs before the JSON is parsed. A malformed
                                            // rules string therefore leaves the rule list empty:
                                            // its JSONException is dropped after the clear.
                                            try {
                                                RestrictionRegistry.rules().clear()
                                                RuleParser.parse(JSONObject(string))
                                            } catch (unused: JSONException) {
                                            }
                                        }
                                    }
                                } catch (th: Throwable) {
                                    CrashReporter.report(
                                        th,
                                        manager
                                    )
                                }
                            }
                            // Set once the rule step has been tried, even when settings were null,
                            // the fetch failed, or the manager is tracked.
                            RestrictionManager.enabled = true
                        }
                    } catch (th: Throwable) {
                        CrashReporter.report(
                            th,
                            RestrictionManager::class.java
                        )
                    }
                }
            }
            // Logs the current purchases. When there are none, it falls back to purchase history,
            // but only if the billing service exists and the reflected service class has
            // getPurchaseHistory; otherwise an empty list is logged.
            8 -> {
                val context = FacebookSdk.getApplicationContext()
                var purchases = BillingReflection.queryPurchases(context, PurchaseLogger.billingService)
                if (purchases.isEmpty()) {
                    // Fall back to the purchase history when no current purchases are found
                    val service = PurchaseLogger.billingService
                    var history: ArrayList<String>? = null
                    if (!CrashReporter.isTracked(BillingReflection::class.java)) {
                        try {
                            val emptyList = ArrayList<String>()
                            if (service != null) {
                                val reflection = BillingReflection.instance
                                val serviceClass = reflection.findClass(
                                    context,
                                    "com.android.vending.billing.IInAppBillingService"
                                )
                                if (serviceClass != null && reflection.findMethod(serviceClass, "getPurchaseHistory") != null) {
                                    history = reflection.filterPurchases(reflection.queryPurchaseHistory(context, service))
                                } else {
                                    history = emptyList
                                }
                            } else {
                                history = emptyList
                            }
                        } catch (th: Throwable) {
                            CrashReporter.report(
                                th,
                                BillingReflection::class.java
                            )
                        }
                    }
                    purchases = history
                }
                PurchaseLogger.logPurchases(context, purchases, false)
            }
            // Logs current purchases with the flag false, then purchases of type "subs" with the
            // flag true.
            9 -> {
                val context = FacebookSdk.getApplicationContext()
                PurchaseLogger.logPurchases(context, BillingReflection.queryPurchases(context, PurchaseLogger.billingService), false)
                val service = PurchaseLogger.billingService
                var subscriptions: ArrayList<String>? = null
                if (!CrashReporter.isTracked(BillingReflection::class.java)) {
                    try {
                        val reflection = BillingReflection.instance
                        subscriptions = reflection.filterPurchases(
                            reflection.queryPurchasesOfType(context, service, "subs")
                        )
                    } catch (th: Throwable) {
                        CrashReporter.report(
                            th,
                            BillingReflection::class.java
                        )
                    }
                }
                PurchaseLogger.logPurchases(context, subscriptions, true)
            }
            // Kinds 10 and 11 both run BillingTask.execute.
            10 -> {
                BillingTask.execute()
            }
            11 -> {
                BillingTask.execute()
            }
            // Rebuilds the session from preferences only when none is set. Start time, end time
            // and session id must all be present (both times non-zero, id non-null); otherwise
            // currentSession is set to null.
            12 -> {
                if (SessionStore.currentSession == null) {
                    val sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                    val startTime = sharedPreferences.getLong(
                        "com.facebook.appevents.SessionInfo.sessionStartTime",
                        0
                    )
                    val endTime = sharedPreferences.getLong(
                        "com.facebook.appevents.SessionInfo.sessionEndTime",
                        0
                    )
                    val sessionId = sharedPreferences.getString(
                        "com.facebook.appevents.SessionInfo.sessionId",
                        null
                    )
                    var sessionInfo: com.google.android.material.datepicker.c_2? = null
                    if (startTime != 0L && endTime != 0L && sessionId != null) {
                        sessionInfo = com.google.android.material.datepicker.c_2(
                            java.lang.Long.valueOf(startTime),
                            java.lang.Long.valueOf(endTime)
                        )
                        // A missing interruption count reads as 0.
                        sessionInfo.a_3 = sharedPreferences.getInt(
                            "com.facebook.appevents.SessionInfo.interruptionCount",
                            0
                        )
                        val sourceApplicationInfo =
                            PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                        var sourceApplication: com.android.billingclient.api.e_2? = null
                        // Source-application info is attached only when the calling-package key is
                        // stored. openedByApplink defaults to false.
                        if (sourceApplicationInfo.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            sourceApplication = com.android.billingclient.api.e_2(
                                sourceApplicationInfo.getString(
                                    "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                    null
                                ),
                                sourceApplicationInfo.getBoolean(
                                    "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                    false
                                )
                            )
                        }
                        sessionInfo.f = sourceApplication
                        sessionInfo.e = System.currentTimeMillis()
                        // UUID.fromString throws IllegalArgumentException on a malformed stored
                        // id, and nothing here catches it.
                        sessionInfo.d = UUID.fromString(sessionId)
                    }
                    SessionStore.currentSession = sessionInfo
                }
            }
            13 -> {
                EglBase10Impl.EglConnection.a()
            }
            14 -> {
                EglBase14Impl.EglConnection.b()
            }
            // Reuses cached models only when all of these hold: the ModelRequest feature is on,
            // the cache is non-empty, the manager is not tracked, the stored timestamp is non-zero
            // and younger than 259200000 ms. For example, a timestamp 172800000 ms old gives
            // 172800000 < 259200000, so flag becomes false and the cache is used. Any other case
            // fetches.
            15 -> {
                if (CrashReporter.isTracked(ModelManager::class.java)) return
                try {
                    val sharedPreferences = FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
                    val modelsJson = sharedPreferences.getString("models", null)
                    // A missing or empty cache string becomes an empty JSONObject. Its length of 0
                    // then forces a fetch.
                    var value = if (modelsJson == null || modelsJson.isEmpty()) JSONObject() else
                        JSONObject(modelsJson)
                    val requestTimestamp =
                        sharedPreferences.getLong("model_request_timestamp", 0)
                    val featureEnabled = ConfigProvider.isEnabled(SdkFeature.ModelRequest)
                    val manager = ModelManager.instance
                    // Cached models are reused while younger than three days
                    var flag = true
                    if (featureEnabled && value.length() != 0 &&
                        !CrashReporter.isTracked(manager) && requestTimestamp != 0L
                    ) {
                        try {
                            if (System.currentTimeMillis() - requestTimestamp < 259200000) flag = false
                        } catch (th: Throwable) {
                            CrashReporter.report(th, manager)
                        }
                    }
                    if (flag) {
                        // A null fetch returns at once, leaving the stored cache and timestamp
                        // unchanged and adding no models.
                        value = manager.fetchModels() ?: return
                        sharedPreferences.edit()
                            .putString("models", value.toString())
                            .putLong("model_request_timestamp", System.currentTimeMillis())
                            .apply()
                    }
                    // Reached with either the cached or the freshly fetched models. Models are
                    // added before they are enabled.
                    manager.addModels(value)
                    manager.enableModels()
                } catch (e: Exception) {
                } catch (th: Throwable) {
                    CrashReporter.report(
                        th,
                        ModelManager::class.java
                    )
                }
            }
            // Enabling FeatureLoader is guarded by ModelManager's tracking, not FeatureLoader's
            // own.
            16 -> {
                if (!CrashReporter.isTracked(ModelManager::class.java)) {
                    try {
                        FeatureLoader.enable()
                    } catch (th: Throwable) {
                        CrashReporter.report(
                            th,
                            ModelManager::class.java
                        )
                    }
                }
            }
            // Integrity is enabled under two nested guards: ModelManager, then IntegrityManager.
            // Sampling follows the FBSDKFeatureIntegritySample gatekeeper, which defaults to
            // false.
            17 -> {
                if (!CrashReporter.isTracked(ModelManager::class.java)) {
                    try {
                        if (!CrashReporter.isTracked(
                                IntegrityManager::class.java
                            )
                        ) {
                            try {
                                IntegrityManager.enabled = true
                                IntegrityManager.sampleEnabled =
                                    GateKeepers.getBoolean(
                                        "FBSDKFeatureIntegritySample",
                                        FacebookSdk.b(),
                                        false
                                    )
                            } catch (th: Throwable) {
                                CrashReporter.report(
                                    th,
                                    IntegrityManager::class.java
                                )
                            }
                        }
                    } catch (th: Throwable) {
                        CrashReporter.report(
                            th,
                            ModelManager::class.java
                        )
                    }
                }
            }
            // Only the run that finds started false sets it and calls initialize. Later runs see
            // true and skip.
            18 -> {
                if (!CrashReporter.isTracked(
                        FeatureLoader::class.java
                    )
                ) {
                    try {
                        val started = FeatureLoader.started
                        if (!started.get()) {
                            started.set(true)
                            FeatureLoader.instance.initialize()
                        }
                    } catch (th: Throwable) {
                        CrashReporter.report(
                            th,
                            FeatureLoader::class.java
                        )
                    }
                }
            }
            // Sends dispatch(true) to every registered listener and then clears running. If a
            // listener throws, running is cleared before the rethrow, so the flag is false even on
            // the reporting path. When ListenerRegistry is tracked, nothing runs and running keeps
            // its value.
            20 -> {
                val my_bool = ListenerRegistry.running
                if (!CrashReporter.isTracked(
                        ListenerRegistry::class.java
                    )
                ) {
                    try {
                        try {
                            for (listener in ListenerRegistry.listeners) {
                                listener.dispatch(true)
                            }
                        } catch (th: Throwable) {
                            my_bool.set(false)
                            throw th
                        }
                        my_bool.set(false)
                    } catch (th2: Throwable) {
                        CrashReporter.report(
                            th2,
                            ListenerRegistry::class.java
                        )
                    }
                }
            }
            else -> {
                AlarmManagerSchedulerBroadcastReceiver.a
                return
            }
        }
    }
}
