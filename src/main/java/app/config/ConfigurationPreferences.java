/*
 * Wraps the private "configuration" SharedPreferences file as a process-wide singleton that also
 * keeps a fallback value per key. The constructor fills defaults; the read methods look a key's
 * fallback up there and pass it to the matching getter, so a key must be read with the type its
 * default was boxed as. The set methods write and commit one key each, the SharedPreferences
 * methods forward to the file with caller-given fallbacks, and addListener and removeListener wrap
 * OnConfigurationChangeListener callbacks in ConfigChangeListener objects kept in listeners.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;

import app.friend.recommend.RecommendStats;
import app.download.callback.WorkQueue;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class ConfigurationPreferences implements SharedPreferences {
    /**
     * Assigned under the class lock by initializeInstance or getInstance; volatile so the unlocked
     * null check in getInstance sees a fully built object.
     */
    public static volatile ConfigurationPreferences instance;
    /**
     * Maps each key to its boxed fallback, and the box type picks the reader: Boolean for
     * readBoolean, Integer for readInt, Long for readLong. For example delete_account_time holds
     * Integer 0, so readLong on it throws ClassCastException.
     */
    public final HashMap defaults = new HashMap();
    /**
     * Maps each callback given to addListener to its wrapper; this strong reference keeps the
     * wrapper alive, since SharedPreferences holds listeners only weakly, and lets removeListener
     * find it. Guarded by synchronizing on the map.
     */
    public final HashMap listeners = new HashMap();
    public final SharedPreferences preferences;

    /**
     * Only fills defaults and writes nothing to the file, so a value stored under a key wins over
     * its default whenever the key exists.
     */
    public ConfigurationPreferences(App app, WorkQueue queue) {
        this.preferences = app.getSharedPreferences("configuration", Context.MODE_PRIVATE);
        this.defaults.put("is_open_translate", Boolean.FALSE);
        this.defaults.put("message_soft_input_height", 0);
        this.defaults.put("home_create_times", 0);
        this.defaults.put("rate_showed", Boolean.FALSE);
        this.defaults.put("video_gift_guide_has_show", Boolean.FALSE);
        this.defaults.put("first_login_app", Boolean.TRUE);
        this.defaults.put("fcm_push_token", "");
        this.defaults.put("anchor_status", 1);
        this.defaults.put("selected_beauty_index", 0);
        this.defaults.put("is_show_first_rush_dialog", Boolean.FALSE);
        this.defaults.put("is_show_free_message_dialog", Boolean.FALSE);
        this.defaults.put("free_message_use_count", 0);
        this.defaults.put("latest_report_build_config_time", 0L);
        this.defaults.put("is_automatic_beauty", Boolean.TRUE);
        // These six defaults come from integer resources read through App.instance, not the app
        // argument, so App.instance must already be set or these lines throw NullPointerException.
        this.defaults.put("beauty_chin", App.instance.getResources().getInteger(R.integer.beauty_chin));
        this.defaults.put("beauty_cheek", App.instance.getResources().getInteger(R.integer.beauty_cheek));
        this.defaults.put("beauty_derma", App.instance.getResources().getInteger(R.integer.beauty_derma));
        this.defaults.put("beauty_eye", App.instance.getResources().getInteger(R.integer.beauty_eye));
        this.defaults.put("beauty_rosy", App.instance.getResources().getInteger(R.integer.beauty_rosy));
        this.defaults.put("beauty_white", App.instance.getResources().getInteger(R.integer.beauty_white));
        this.defaults.put("profile_gender", "");
        this.defaults.put("profile_country_code", "");
        this.defaults.put("current_sticker_name", "");
        this.defaults.put("guide_mine_anchor_album_show", Boolean.TRUE);
        this.defaults.put("guide_user_chat_show", Boolean.TRUE);
        this.defaults.put("guide_anchor_video_show", Boolean.TRUE);
        this.defaults.put("gudie_anthor_ask_for_gift_show", Boolean.TRUE);
        this.defaults.put("guide_anchor_detail_show", Boolean.TRUE);
        this.defaults.put("main_monitor_status", "off");
        this.defaults.put("main_monitor_interval", 30);
        this.defaults.put("main_monitor_firstframe", 10);
        this.defaults.put("main_monitor_quality", 50);
        this.defaults.put("last_success_payment", "");
        this.defaults.put("login_channel", "visitor");
        this.defaults.put("green_dialog_show", "[]");
        this.defaults.put("has_record_facebook_billing", Boolean.FALSE);
        this.defaults.put("has_reward_sms_fragment_show", Boolean.FALSE);
        this.defaults.put("user_locale", "");
        this.defaults.put("app_version_code", 0);
        this.defaults.put("need_show_game_red_badge", Boolean.TRUE);
        this.defaults.put("clipboard_migrate_enabled", Boolean.TRUE);
        this.defaults.put("home_tab_config", "");
        this.defaults.put("enable_club", Boolean.FALSE);
        this.defaults.put("has_show_permission_dialog", Boolean.FALSE);
        this.defaults.put("has_click_do_not_show_again", Boolean.FALSE);
        this.defaults.put("count_achieved_level", 0);
        this.defaults.put("has_show_dislike_guide", Boolean.FALSE);
        this.defaults.put("has_show_filter_view", Boolean.FALSE);
        this.defaults.put("is_show_guide_i_like", Boolean.TRUE);
        this.defaults.put("has_show_message_guide", Boolean.FALSE);
        this.defaults.put("has_show_video_guide", Boolean.FALSE);
        this.defaults.put("has_show_hand_guide", Boolean.FALSE);
        this.defaults.put("has_show_like_guide", Boolean.FALSE);
        this.defaults.put("auto_message_reply_count", 0);
        this.defaults.put("first_enter_home", 0L);
        this.defaults.put("last_update_anchor_time", 0L);
        // A Long (30L), while main_monitor_interval above is an Integer (30), so the two need
        // readLong and readInt respectively.
        this.defaults.put("online_update_anchor_interval", 30L);
        this.defaults.put("is_test_mode_new", Boolean.TRUE);
        this.defaults.put("has_show_show_notice", Boolean.FALSE);
        this.defaults.put("has_show_guide_filter_page", Boolean.FALSE);
        this.defaults.put("guide_load_url", "");
        this.defaults.put("match_filter_end_age", 30);
        this.defaults.put("match_filter_start_age", 18);
        this.defaults.put("match_filter_language", "all");
        this.defaults.put("match_filter_video_type", "all");
        this.defaults.put("match_free_swipe_count", 15L);
        this.defaults.put("show_fruit_remain", 6);
        this.defaults.put("has_show_translate_guide", Boolean.FALSE);
        this.defaults.put("guide_page_result", "");
        this.defaults.put("is_sight", Boolean.FALSE);
        this.defaults.put("has_show_permission_fragment", Boolean.FALSE);
        this.defaults.put("guide_page_open_count", 0);
        this.defaults.put("show_vip_recommend_time", 0L);
        this.defaults.put("has_show_card_guide", Boolean.FALSE);
        this.defaults.put("card_swipe_count", 0L);
        this.defaults.put("has_show_card_swipe_vip", Boolean.FALSE);
        this.defaults.put("is_show_vip_recommend", Boolean.FALSE);
        // TimeUnit turns 30 minutes into 1,800,000 milliseconds, boxed as a Long for readLong.
        this.defaults.put("vip_recommend_internal_time", Long.valueOf(TimeUnit.MINUTES.toMillis(30)));
        this.defaults.put("is_vip_internal_time_enable", Boolean.FALSE);
        this.defaults.put("has_vip_recommend_show", Boolean.FALSE);
        this.defaults.put("current_activity_config", "");
        this.defaults.put("agreed_to_terms_of_service", Boolean.FALSE);
        this.defaults.put("last_record_active_time", 0L);
        this.defaults.put("android_adid", "");
        this.defaults.put("user_quick_reply", "");
        this.defaults.put("query_ice_break_info", "");
        this.defaults.put("api_remote_config", "");
        this.defaults.put("has_show_pay_history_guide", Boolean.FALSE);
        this.defaults.put("has_show_card_like_guide", Boolean.FALSE);
        this.defaults.put("has_changed_translation", Boolean.FALSE);
        this.defaults.put("has_show_region_tip", Boolean.FALSE);
        this.defaults.put("last_location", "");
        // The default is the Gson JSON of a RecommendStats with its three counters at zero, so a
        // caller parsing readString's result gets an object even before anything was saved.
        Gson gson = new Gson();
        RecommendStats recommendStats = new RecommendStats();
        recommendStats.lastShownTime = 0;
        recommendStats.showCount = 0;
        recommendStats.dayCount = 0;
        this.defaults.put("friend_recommend_info", gson.toJson((Object) recommendStats));
        this.defaults.put("adid", "");
        this.defaults.put("first_open", Boolean.TRUE);
        this.defaults.put("next_request", 0L);
        this.defaults.put("fb_app_instance_id", "");
        this.defaults.put("adjust_attribution_params", "");
        this.defaults.put("apply_delete_account", Boolean.FALSE);
        this.defaults.put("delete_account_time", 0);
    }

    /** Builds the instance at start-up; a later call keeps the one already built. */
    public static void initializeInstance(App app, WorkQueue queue) {
        synchronized (ConfigurationPreferences.class) {
            if (instance == null) {
                instance = new ConfigurationPreferences(app, queue);
            }
        }
    }

    /**
     * Builds the instance on first use with App.instance and a new WorkQueue(9) if
     * initializeInstance has not run; the null check repeats inside the lock so racing threads
     * build only one.
     */
    public static ConfigurationPreferences getInstance() {
        if (instance == null) {
            synchronized (ConfigurationPreferences.class) {
                if (instance == null) {
                    instance = new ConfigurationPreferences(App.instance, new WorkQueue(9));
                }
            }
        }
        return instance;
    }

    /**
     * Throws NullPointerException if key has no default, because the Boolean is unboxed before the
     * call.
     */
    public boolean readBoolean(String key) {
        return this.preferences.getBoolean(key, (Boolean) this.defaults.get(key));
    }

    /**
     * Throws NullPointerException if key has no default, because the Integer is unboxed before the
     * call.
     */
    public int readInt(String key) {
        return this.preferences.getInt(key, (Integer) this.defaults.get(key));
    }

    /**
     * Throws NullPointerException if key has no default, because the Long is unboxed before the
     * call, and ClassCastException if the default is an Integer.
     */
    public long readLong(String key) {
        return this.preferences.getLong(key, (Long) this.defaults.get(key));
    }

    /**
     * If key has no default and is unset, this returns null.
     */
    public String readString(String key) {
        return this.preferences.getString(key, (String) this.defaults.get(key));
    }

    /**
     * No default set in the constructor is a Set, so an unset key without a default returns null,
     * and a key whose default has another type throws ClassCastException.
     */
    public Set<String> readStringSet(String key) {
        return this.preferences.getStringSet(key, (Set) this.defaults.get(key));
    }

    /**
     * Changes committed through this editor also reach wrappers registered by addListener.
     */
    public final SharedPreferences.Editor edit() {
        return this.preferences.edit();
    }

    public final Set<String> getStringSet(String key, Set<String> defaultValue) {
        return this.preferences.getStringSet(key, defaultValue);
    }

    /**
     * commit writes synchronously on the calling thread and its success result is not returned;
     * listeners see key after the write.
     */
    public final void setBoolean(String key, boolean value) {
        this.preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Takes the value before the key, the reverse of setBoolean and setString; setLong uses the
     * same order.
     */
    public final void setInt(int value, String key) {
        this.preferences.edit().putInt(key, value).commit();
    }

    public final void setLong(long value, String key) {
        this.preferences.edit().putLong(key, value).commit();
    }

    /**
     * Under SharedPreferences rules a null value removes the key, so readString then falls back to
     * its default.
     */
    public final void setString(String key, String value) {
        this.preferences.edit().putString(key, value).commit();
    }

    /**
     * Registers the listener as given, with no wrapper and no entry in listeners, so the caller
     * must keep its own strong reference.
     */
    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.preferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        this.preferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    /**
     * Checks the file only, so a key that exists just in defaults reports false.
     */
    public final boolean contains(String key) {
        return this.preferences.contains(key);
    }

    public final Map<String, ?> getAll() {
        return this.preferences.getAll();
    }

    /**
     * This getter and those below ignore defaults and return the caller's fallback for an unset
     * key.
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public final float getFloat(String key, float defaultValue) {
        return this.preferences.getFloat(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    public final String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    /**
     * Sets the wrapper's callback before registering it, so a change event never reaches a wrapper
     * with a null callback.
     */
    public final void addListener(OnConfigurationChangeListener onConfigurationChangeListener) {
        ConfigChangeListener configChangeListener = new ConfigChangeListener();
        configChangeListener.callback = onConfigurationChangeListener;
        synchronized (this.listeners) {
            this.listeners.put(onConfigurationChangeListener, configChangeListener);
        }
        this.preferences.registerOnSharedPreferenceChangeListener(configChangeListener);
    }

    /**
     * Looks up and removes the wrapper under the lock addListener uses, then unregisters that
     * wrapper; only callbacks passed to addListener have one.
     */
    public final void removeListener(OnConfigurationChangeListener onConfigurationChangeListener) {
        synchronized (this.listeners) {
            this.preferences.unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this.listeners.remove(onConfigurationChangeListener));
        }
    }
}
