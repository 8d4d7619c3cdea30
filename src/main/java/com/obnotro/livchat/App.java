/*
 * Sets up each process of the app as it starts. attachBaseContext works out the process name, pins
 * the base context to the first default locale and, if the VM cannot load secondary dex files
 * itself, installs them. onCreate then branches on that name. The webview process only gets a
 * WebView data-directory suffix and an Rx error handler. Any other process starts a background
 * HandlerThread, registers lifecycle callbacks, preferences, locale, XMPP call handling,
 * initCoreComponents, analytics and billing, then compares the stored app version code with 19.
 * The static instance and context fields hand the application to code that has no context of its
 * own.
 */
package com.obnotro.livchat;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.LocaleList;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import analytics.ActivityTracker;
import analytics.EmptyEventTracker;

import app.account.AccountManager;
import appcontext.AppContextHolder;
import app.jalrito.CompositeCallback;
import app.billing.BillingRestoreManager;
import boot.BootTasks;
import app.download.callback.CallbackHandler;
import app.download.callback.WorkQueue;
import app.chat.ConnectionFinder;
import compat.ReceiverCompat;
import app.config.ConfigurationPreferences;
import handlers.ErrorHandler;
import logging.DebugTree;
import logging.Logger;
import multidex.MultiDexInstaller;
import prefs.PrefsHolder;
import resource.ImageCache;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import app.settings.ServiceConfig;
import startup.AppInitializer;
import startup.LifecycleCallbacks;
import download.StickerCache;
import app.task.PooledTask;
import app.analytics2.AnalyticsEvents;

import co.weldania.core.dao.DaoCore;
import co.weldania.xmpp.XMPPModule;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import app.rx.RxUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obnotro.livchat.module.api.CCRepository;
import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.module.live.LiveHelper;
import com.obnotro.livchat.utility.ActionCallback;
import com.obnotro.livchat.utility.DeviceUtils;
import com.obnotro.livchat.utility.DiskCache;
import com.obnotro.livchat.utility.LocaleManager;
import com.obnotro.livchat.utility.WordFilterUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class App extends Application {
    /**
     * Assigned in the constructor, so it is already set when attachBaseContext and onCreate run.
     */
    public static App instance;
    public HandlerThread applicationThread;
    public Handler threadHandler;
    public static String sProcessName;
    /** The application context for code without a context of its own, the same as AppContextHolder's. */
    public static Context context;
    /**
     * Filled in attachBaseContext and read by onCreate to tell the webview process apart; it is an
     * empty string when the /proc read fails.
     */
    public String processName;
    /**
     * Created once by initCoreComponents; the null check there keeps a second call from
     * registering a second receiver.
     */
    public BroadcastReceiver callInReceiver;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to CallState.NORMAL only in the non-webview process; in the webview process it is never
     * given a value.
     */
    public final MutableLiveData appState = new MutableLiveData();

    public App() {
        instance = this;
    }

    @Override
    public final void attachBaseContext(Context base) {
        String processName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            String s = "";
            BufferedReader mBufferedReader = null;
            try {
                // cmdline separates arguments with NUL bytes, and the loop stops at the first 0 or
                // at -1, so only the name is kept; "com.obnotro.livchat:webview\0..." gives
                // "com.obnotro.livchat:webview". ISO-8859-1 maps each byte to one char.
                mBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
                int c;
                while ((c = mBufferedReader.read()) > 0) {
                    s += (char) c;
                }
                processName = s;
            } catch (Exception e) {
                // An empty name matches no process check, so the process then takes the full
                // startup path in onCreate.
                processName = "";
            } finally {
                try {
                    if (mBufferedReader != null) {
                        mBufferedReader.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
        this.processName = processName;
        // Read only to run the class's static initialisation
        String deviceLanguage = DeviceUtils.language;
        Context context;
        // On N and later, the resource configuration is limited to the first entry of the default
        // locale list, and a context is built from it; on earlier versions the base is used as it
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locale = LocaleList.getDefault();
            Locale languageLocale = locale.get(0);
            Resources res = base.getResources();
            Configuration config = res.getConfiguration();
            config.setLocales(new LocaleList(languageLocale));
            context = base.createConfigurationContext(config);
        } else {
            context = base;
        }
        // Only the webview process gets the wrapper, so only its getPackageName override is active
        // there.
        if (TextUtils.equals(this.processName, "com.obnotro.livchat:webview")) {
            context = new WebViewContextWrapper(context);
        }
        super.attachBaseContext(context);
        // Installs the secondary dex files unless the VM already loads them itself
        if (!MultiDexInstaller.vmMultidexCapable) {
            ApplicationInfo info = null;
            try {
                try {
                    info = context.getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                }
                // With no ApplicationInfo, patching is skipped and attachBaseContext returns
                // normally rather than failing.
                if (info == null) {
                    return;
                }
                MultiDexInstaller.install(context, new File(info.sourceDir), new File(info.dataDir));
            } catch (Exception e) {
                // Any other failure aborts startup; only the message is carried over, not the
                // original exception as a cause.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
    }

    /**
     * Called from onCreate after ConfigurationPreferences exists, because the call-in receiver
     * reads it. It gives PrefsHolder and ServiceConfig weak context references, loads the
     * configuration bundle, initialises DaoCore and XMPPModule, and registers the call-in
     * receiver.
     */
    public final void initCoreComponents() {
        Context context = this.getApplicationContext();
        DebugTree tree = new DebugTree();
        Logger.plant(tree);
        PrefsHolder prefsHolder = PrefsHolder.instance;
        prefsHolder.contextRef = new WeakReference<>(getApplicationContext().getApplicationContext());
        ServiceConfig sc = ServiceConfig.instance;
        sc.contextRef = new WeakReference<>(context);
        try {
            SharedPreferences cfgPrefs = prefsHolder.prefs();
            Map<String, ?> map = cfgPrefs.getAll();
            Bundle config = null;
            // Stored preferences are used only when there are at least two entries; with zero or
            // one, the manifest meta-data is used instead. Each stored value must be a String, as
            // the cast requires.
            if (map.size() > 1) {
                config = new Bundle();
                for (String key : map.keySet()) {
                    config.putString(key, (String) map.get(key));
                }
            }
            sc.bundle = config;
            if (config == null) {
                ApplicationInfo appinfo = ((Context) sc.contextRef.get()).getPackageManager().getApplicationInfo(((Context) sc.contextRef.get()).getPackageName(), PackageManager.GET_META_DATA);
                sc.bundle = appinfo.metaData;
            }
            DaoCore.init(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sc.initialized = true;
        sc.helpServiceName = "com.obnotro.livchat";
        sc.appVersionCode = 19;
        XMPPModule.activate(this);


        if (callInReceiver == null) {
            callInReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (TextUtils.equals("com.torletor.rtc_action_callin", intent.getAction())) {
                        String sid = intent.getStringExtra("call_sid");
                        // A stored anchor_status of 0 rejects the call as "offline"; otherwise
                        // isNeedReject can reject it as "busy". Only a call that passes both
                        // checks is posted as a PooledTask to the main thread.
                        if (ConfigurationPreferences.getInstance().readInt("anchor_status") == 0) {
                            XMPPCallManager.shared().sendCallReject(sid, "offline");
                            AnalyticsEvents.logCallIn(sid, "app_receiver", LiveHelper.getCallSourceById(sid), "anchor_setting_offline");
                            return;
                        }
                        if (XMPPCallManager.shared().isNeedReject(sid)) {
                            XMPPCallManager.shared().sendCallReject(sid, "busy");
                            AnalyticsEvents.logCallIn(sid, "app_receiver", LiveHelper.getCallSourceById(sid), "anchor_connecting_with_other");
                            return;
                        }
                        mainHandler.post(new PooledTask(App.this, sid, 14, false));
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter("com.torletor.rtc_action_callin");
            // At the lowest system priority, this receiver comes after any higher-priority
            // receivers of an ordered broadcast.
            intentFilter.setPriority(IntentFilter.SYSTEM_LOW_PRIORITY);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverCompat.register(this, callInReceiver, intentFilter);
            } else {
                // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
                ContextCompat.registerReceiver(this, callInReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (TextUtils.equals(processName, "com.obnotro.livchat:webview")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On P and later, a process-specific suffix keeps this process's WebView data
                // apart from the main process's.
                WebView.setDataDirectorySuffix(processName);
            }
            RxJavaPlugins.setErrorHandler(App::onRxError);
            // The webview process returns here and skips all of the setup below.
            return;
        }
        appState.setValue(CallState.NORMAL);
        applicationThread = new HandlerThread("application_thread");
        applicationThread.start();
        // threadHandler posts to the application_thread looper, which is started on the line
        // before, so its work runs off the main thread.
        threadHandler = new Handler(applicationThread.getLooper());
        super.registerActivityLifecycleCallbacks(new LifecycleCallbacks(this, 3));
        super.registerActivityLifecycleCallbacks(new CropActivityCallbacks());
        ConfigurationPreferences.initializeInstance(this,
                new WorkQueue(9));
        LocaleManager.getInstance().applyLocale();
        // Both static contexts are set only here, so they stay null before onCreate and in the
        // webview process.
        AppContextHolder.context = getApplicationContext();
        context = AppContextHolder.context;
        XMPPCallManager.shared().init(getApplicationContext());
        // The manager sets each ended call's status only with a listener to tell: the call record.
        XMPPCallManager.shared().setCallManagerListener(com.obnotro.livchat.module.home.VideoCallManager.getInstance());
        // Runs after XMPPCallManager is initialised and given its listener.
        initCoreComponents();
        // Read only to run the class's static initialisation
        AtomicBoolean wordFilterFlag = WordFilterUtils.busy;
        // Emits a single empty string only so that the mapper runs once; errors go to onRxError.
        Observable<String> wordFilterSource = Observable.just("");
        ActionCallback wordFilterMapper = new ActionCallback(2);
        RxUtils.subscribeOnMain(wordFilterSource.map(wordFilterMapper), new ActionCallback(1), App::onRxError);
        StickerCache.init(this);
        Observable<String> resourceSource = Observable.just("");
        CallbackHandler resourceHandler = new CallbackHandler(14);
        // The same one-shot pattern, on the IO path, with no error callback passed.
        RxUtils.subscribeOnIo(resourceSource.map(resourceHandler));
        initAnalytics();
        BillingRestoreManager.getInstance();
        AppInitializer.init(this);
        int appVersionCode = ConfigurationPreferences.getInstance().readInt("app_version_code");
        // The badge flag is cleared only when the stored version code reads 0.
        if (ConfigurationPreferences.getInstance().readBoolean("need_show_game_red_badge") && appVersionCode == 0) {
            ConfigurationPreferences.getInstance().setBoolean("need_show_game_red_badge", false);
        }
        // A stored code other than 19 triggers this block once. If the code is positive, account
        // main info is cleared and re-requested and the cached API response is deleted; either
        // way, 19 is then stored. A stored 18 gets the cleanup and becomes 19, while a stored 0
        // only becomes 19.
        if (appVersionCode != 19) {
            if (appVersionCode > 0) {
                AccountManager.getInstance().saveMainInfo(null);
                AccountManager.getInstance().requestMainInfo(null);
                DiskCache diskCache = DiskCache.getInstance();
                // The cache file is named by the md5 of the API cache key, inside the DiskCache
                // directory.
                String cacheKey = DiskCache.md5(CCRepository.getCCApiCacheKey());
                File cacheFile = new File(diskCache.cacheDir, cacheKey);
                // Delete failures are ignored, and the result of delete is not checked.
                try {
                    if (cacheFile.exists() && cacheFile.isFile()) {
                        cacheFile.delete();
                    }
                } catch (Exception ignored) {
                }
            }
            ConfigurationPreferences.getInstance().setInt(19, "app_version_code");
        }
        BootTasks.run();
        // Installed only after the startup work above, so an earlier Rx error that reaches no
        // consumer gets RxJava's default handling.
        RxJavaPlugins.setErrorHandler(App::onRxError);
        ConnectionFinder checker = ConnectionFinder.getInstance();
        // Sets the address only once; a value that is already there is kept.
        if (checker.address == null) {
            checker.address = new ImageCache();
        }
        // A last background task ran here (merged lambda r0_2 kind 8 over this App); its body is
        // not in the first commit.
    }

    /**
     * Attaches a listener to the Firebase app-instance-id request, posts deferredInitTask, starts
     * Adjust in production mode with cost data and an attribution listener, and tracks activities.
     */
    public final void initAnalytics() {
        FirebaseAnalytics.getInstance(this).getAppInstanceId().addOnCompleteListener(new ErrorHandler(13));
        // Posted from the main thread, so the task runs only after the current message, here
        // onCreate, has finished.
        mainHandler.post(this.deferredInitTask);
        EmptyEventTracker adjustTracker = EmptyEventTracker.getInstance();
        // instance is this same App, set in the constructor.
        String appToken = instance.getString(R.string.adjust_token);
        AdjustConfig adjustConfig = new AdjustConfig(instance, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        adjustConfig.enableCostDataInAttribution();
        adjustConfig.setOnAttributionChangedListener(new CompositeCallback(adjustTracker));
        Adjust.initSdk(adjustConfig);
        instance.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    // Merged lambda a_2 kind 13 over this App; its body is not in the first commit.
    public final Runnable deferredInitTask = () -> { };

    /** Errors that reach no consumer are logged rather than crashing the process. */
    public static void onRxError(Throwable error) {
        // The same handler serves the webview process, the main process's global Rx handler and
        // the word-filter chain.
        Log.w("App", "Rx error", error);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // Frees Glide's in-memory image cache; the disk cache is not touched.
        com.bumptech.glide.Glide.get(getApplicationContext()).clearMemory();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Clears the cache at every trim level, whether the app is in the foreground or the
        // background.
        com.bumptech.glide.Glide.get(getApplicationContext()).clearMemory();
    }
}
