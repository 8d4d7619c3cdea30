/*
 * Runs the splash screen. It starts payment fetching, clears notifications, then picks one of
 * three login paths before playing the splash animation. A migration payload comes from the
 * launching intent's "migrateJson" extra or, when the "clipboard_migrate_enabled" preference is
 * on, from Base64 text on the clipboard. Without a payload, the stored user is logged in by jid
 * and token, or a fresh login starts. With one, channel 1 hands the JSON to LoginActivity, while
 * other channels request a server-side migration. Login and migration results come back through
 * callbacks that share dialogListener.
 */
package com.obnotro.livchat.module.splash;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;

import app.account.AccountManager;
import app.animation.listeners.TaggedAnimatorListener;
import app.databinding.LottieBinding3;
import app.config.ConfigurationPreferences;
import consumer.ThrowableConsumer;
import executor.FetchExecutor;
import fetch.TaskCallback;
import task.TaskFetcher;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.dialog.SwitchApiCallback;
import com.obnotro.livchat.module.login.LoginActivity;
import com.obnotro.livchat.module.notify.NotifyManager;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;



import account.login.AccountInfo;
import account.login.AccountLoginHelper;
import account.login.LoginResultCallback;
import account.login.MigrateLoginCallback;

import java.util.ArrayList;

import payment.PaymentListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends VideoChatActivity<LottieBinding3> {
    public static final int NO_CHANNEL;

    /**
     * Set to true only when initData sends a migration request for a channel other than 1.
     */
    public boolean migrating = false;
    public String migrateUserName = null;
    public String migrateChannel = null;

    /**
     * After initData this holds the accepted payload, or null when neither the intent nor the
     * clipboard supplied a valid one.
     */
    public String migrateJson = "";

    /**
     * Passed to every login and migrate callback created in initData, so all three result paths
     * report through the same object.
     */
    public SwitchApiCallback dialogListener = new SwitchApiCallback(this, 9);

    static {
        NO_CHANNEL = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final void initData() {

        PaymentListener.getInstance().start();
        PaymentListener paymentListener = PaymentListener.getInstance();
        ThrowableConsumer consumer = new ThrowableConsumer(paymentListener);
        TaskFetcher fetcher = (TaskFetcher) paymentListener.fetcher;
        if (fetcher.executor == null) {
            new IllegalStateException("null fetchers!");
        } else {
            // Both timestamps come from elapsedRealtime and are taken one after the other, so
            // wall-clock changes do not affect them.
            long startTime = SystemClock.elapsedRealtime();
            ArrayList list = new ArrayList<>();
            FetchExecutor executor = (FetchExecutor) fetcher.executor;
            long fetchTime = SystemClock.elapsedRealtime();
            executor.execute(new TaskCallback(fetcher, executor, consumer, list, startTime, fetchTime));
        }
        NotifyManager.cancelAll();

        String json = getIntent().getStringExtra("migrateJson");
        if (json == null) {
            // fall back to a Base64 migrate payload left on the clipboard
            if (App.instance != null && ConfigurationPreferences.getInstance().readBoolean("clipboard_migrate_enabled")) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
                try {
                    if (clipboardManager.hasPrimaryClip()) {
                        ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                        if (item.getText() != null) {
                            byte[] bytes = item.getText().toString().getBytes("UTF-8");
                            // A malformed Base64 string or an empty clipboard (null primary clip)
                            // throws here and is swallowed below, which leaves json null.
                            json = new String(Base64.decode(bytes, Base64.DEFAULT));
                        }
                    }
                } catch (Exception ignore) {
                }
                // Decoded text is kept only if it mentions migrateCode, channel and this app's
                // package name. Unrelated clipboard text therefore falls through to normal login.
                if (json == null || !json.contains("migrateCode") || !json.contains("channel")
                        || !json.contains(App.instance.getPackageName())) {
                    json = null;
                }
            }
        }
        migrateJson = json;
        if (migrateJson == null) {
            VCProto.UserInfo info = AccountManager.getInstance().getUserInfoCopy();
            // A session is reused only when jid and vcToken are both non-empty. For example, a
            // stored jid with an empty token goes to the fresh login branch.
            boolean hasToken = info != null && !TextUtils.isEmpty(info.jid) && !TextUtils.isEmpty(info.vcToken);
            LoginResultCallback callback = new LoginResultCallback(dialogListener, hasToken);
            if (hasToken) {
                AccountLoginHelper.loginUser(this, info.jid, info.vcToken, callback, false);
            } else {
                AccountLoginHelper.login(this, callback, new AccountInfo(), true);
            }
        } else {
            try {
                JSONObject migrateInfo = new JSONObject(json);
                // optInt yields 0 when "channel" is absent, so a missing channel takes the default
                // case and gets an empty label.
                int channel =migrateInfo.optInt("channel");
                switch (channel) {
                    case 1:
                        migrateChannel = "facebook";
                        break;
                    case 2:
                        migrateChannel = "google";
                        break;
                    case 4:
                        migrateChannel = "visitor";
                        break;
                    default:
                        migrateChannel = "";
                }
                String key = migrateInfo.optString("migrateCode");
                migrateUserName = migrateInfo.optString("userName");
                // Channel 1 finishes in LoginActivity with the raw JSON. Every other channel,
                // including unknown ones, sends migrateCode as sessionToken and the channel number
                // as status.
                if (channel == 1) {
                    LoginActivity.startMigrate(this, json);
                } else {
                    migrating = true;
                    AccountInfo info = new AccountInfo();
                    info.sessionToken = key;
                    info.status = channel;

                    ApiProvider.requestRealMigrate(bindToLifecycle(), info, new MigrateLoginCallback(this, dialogListener));
                }
            } catch (JSONException exception) {
                // A parse failure only prints the stack trace, so neither login nor migration
                // starts, though the animation below still plays.
                exception.printStackTrace();
            }
        }
        // This runs on every path through initData, whatever login or migration was chosen.
        binding.lottieSecond.setVisibility(View.VISIBLE);
        binding.lottieSecond.addAnimatorListener(new TaggedAnimatorListener(this, 28));
        binding.lottieSecond.playAnimation();
    }

    @Override
    public final void setupBackPressed() {
        super.setupBackPressed();
        final SystemBarStyle style = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        // Uses the same transparent auto style for the status and navigation bars.
        EdgeToEdge.enable(this, style, style);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Listeners are removed before cancelling so that the cancellation does not reach the
        // tagged listener.
        binding.lottieSecond.removeAllAnimatorListeners();
        binding.lottieSecond.cancelAnimation();
        binding.lottieFirst.cancelAnimation();
        UIHelper.fixInputMethodManagerLeak(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
            // This is re-applied each time the window regains focus, because bars shown by a swipe
            // or by another window would otherwise stay visible.
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

}
