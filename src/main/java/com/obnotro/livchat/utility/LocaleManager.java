/*
 * Tracks two locales: the system one and the one the user chose. A broadcast receiver for
 * ACTION_LOCALE_CHANGED keeps the system locale current, while the user's choice is stored as a
 * language string under user_locale in ConfigurationPreferences. getInstance lazily builds the
 * single shared manager and registers the receiver on App.instance, and getAppLocale prefers the
 * user choice. applyLocale reloads that choice, pushes it into the app resources and announces it
 * by broadcast. createLocaleContext builds a context for a given locale without touching the
 * original one.
 */
package com.obnotro.livchat.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.obnotro.livchat.App;

import app.config.ConfigurationPreferences;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Objects;

public final class LocaleManager {
    public Locale systemLocale;  // 系统语言
    public Locale appLocale;     // APP语言

    public BroadcastReceiver localeReceiver; // 监听系统语言更改的广播

    public static volatile LocaleManager instance;

    /**
     * Uses double-checked locking on the volatile instance, with AppUtils.class as the lock, so it
     * is shared with any other code that synchronizes on that class. If App.instance is null, the
     * manager is still created but no receiver is registered, so systemLocale then stays fixed.
     */
    public static LocaleManager getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    Context context = App.instance;
                    LocaleManager manager = new LocaleManager();
                    LocaleReceiver receiver = new LocaleReceiver(manager);
                    manager.localeReceiver = receiver;
                    // From Android N on, the first entry of the default LocaleList is the system's
                    // top language.
                    manager.systemLocale = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                            LocaleList.getDefault().get(0) :
                            Locale.getDefault();

                    // 加载用户设置的语言。
                    manager.appLocale = loadUserLocale();

                    manager.systemLocale.getLanguage();

                    if (context != null) {
                        context.registerReceiver(
                                receiver,
                                new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
                    }
                    instance = manager;
                }
            }
        }

        return instance;
    }

    public final Locale getAppLocale() {
        return (appLocale == null ? systemLocale : appLocale);
    }

    /**
     * When no user locale is stored, appLocale is cleared and the system locale is applied
     * instead.
     */
    public final void applyLocale() {
        Locale currLocale = loadUserLocale();
        if (currLocale != null) {
            appLocale = currLocale;
        } else {
            currLocale = systemLocale;
            appLocale = null;
        }

        Context context = App.instance;
        if (context != null) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();

            configuration.setLocale(currLocale);

            // Changes the configuration of App.instance resources in place, so later lookups
            // through them use the new locale.
            resources.updateConfiguration(configuration, displayMetrics);

            // 发送一个本地程序用户语言发生改变。
            Intent intent = new Intent("ACTION_APP_LANGUAGE_CHANGED");
            // Listeners get the applied language code, e.g. en, in EXTRA_LOCALE_LANGUAGE.
            intent.putExtra("EXTRA_LOCALE_LANGUAGE", currLocale.getLanguage());
            App.instance.sendBroadcast(intent);

            Objects.toString(configuration.locale);
            currLocale.getLanguage();
        }
    }

    // 当地语言改变
    private static class LocaleReceiver extends BroadcastReceiver {
        /**
         * Held weakly, so the receiver does not by itself keep the manager reachable.
         */
        private WeakReference<LocaleManager> localeManagerRef = null;

        public LocaleReceiver(LocaleManager manager) {
            this.localeManagerRef = new WeakReference<>(manager);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LocaleManager manager = localeManagerRef.get();
            if (manager != null) {
                String action = intent.getAction();
                if (action != null && action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                    Locale currLocale = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                            LocaleList.getDefault().get(0) :
                            Locale.getDefault();

                    // Only systemLocale changes here; appLocale and the resources stay as they are
                    // until applyLocale runs.
                    manager.systemLocale = currLocale;
                }
            }
        }
    }

    // 从配置里加载用户选择的语言。
    public static Locale loadUserLocale() {
        String localeStr = null;
        try {
            // A NullPointerException while reading is caught and treated as no choice.
            localeStr = ConfigurationPreferences.getInstance().readString("user_locale");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The whole string becomes the language, e.g. zh gives a locale with language zh and no
        // country. An empty or missing value gives null.
        Locale locale = (!TextUtils.isEmpty(localeStr) ? new Locale(localeStr) : null);
        if (locale != null) {
            locale.getLanguage();
        }

        return locale;
    }

    // 为特定语言，生成一个新的Context。
    public static Context createLocaleContext(Context context, Locale currLocale) {
        // Works on a copy so the base context's configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(currLocale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(currLocale));
        }

        return context.createConfigurationContext(configuration);
    }
}
