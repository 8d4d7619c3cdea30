/*
 * Hosts the sign-in screen: policy and terms links, Facebook, Google, visitor and account login
 * buttons, and a success animation. The channel field holds the current choice and steers
 * loginWithChannel, onActivityResult and the analytics events; onClick sets it before each login.
 * A migration payload in the json extra switches on migrate mode, after which loginWithInfo calls
 * the migrate request instead of normal login. The loading UI is an overlay added to the window's
 * decor view and removed by hideLoading. onDestroy cancels a pending Google sign-in and stops the
 * animations.
 */
package com.obnotro.livchat.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import androidx.databinding.DataBindingUtil;
import androidx.activity.OnBackPressedCallback;

import app.animation.listeners.TaggedAnimatorListener;

import com.facebook.login.LoginManager;
import com.facebook.CallbackManager;
import com.obnotro.livchat.App;
import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.dialog.SwitchApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.utility.UIHelper;
import com.obnotro.livchat.utility.DeviceUtils;


import account.login.AccountInfo;
import account.login.FacebookMigrateDialog;
import account.login.FacebookSignInListener;
import account.login.FbSkipClickListener;
import account.login.LoginTypeCallback;
import account.login.MigrateLoginCallback;
import account.login.PolicyLinkSpan;
import account.login.RetryDialog;
import account.login.RetryMigrateListener;
import account.login.ServiceLinkSpan;
import account.login.SkipClickListener;
import account.login.AccountLoginDialog;
import account.login.AccountLoginHelper;

import social.PaymentListener;

import org.json.JSONException;
import org.json.JSONObject;

import presenter.LoginPresenter;

import androidx.collection.ArrayMap;

import app.config.ConfigurationPreferences;

import app.databinding.LoadingBindingBase;
import app.databinding.LottieLayoutBinding;

import app.account.AccountManager;

import app.analytics2.AnalyticsEvents;

public class LoginActivity extends VideoChatActivity<LottieLayoutBinding> implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Opens on top of the current task. fromVisitor true hides the visitor button and shows the
     * close button.
     */
    public static void start(Context context, boolean fromVisitor, String source) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("fromVisitor", fromVisitor);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * Starts from the application context and clears the task, so this screen becomes the only
     * activity in a new task.
     */
    public static void startWithSource(Context context, String source) {
        Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
        intent.putExtra("source", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends the raw migration JSON as the json extra. initView reads channel, migrateCode and
     * userName from it, plus userAvatarUrl for Facebook.
     */
    public static void startMigrate(Context context, String migrationCode) {
        Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
        intent.putExtra("source", "migrateLogin");
        intent.putExtra("json", migrationCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Numeric channel from the migration JSON: 1 is Facebook, 2 is Google, 4 is visitor, and any
     * other code leaves channel empty.
     */
    public int channelType = 4;
    public boolean isMigrate;
    /**
     * Current login channel name. Any value other than "facebook" or "google" takes the
     * stored-user or empty-account path in loginWithChannel.
     */
    public String channel = "visitor";
    /**
     * Both start empty, and buildLoginInfo copies them into every AccountInfo it builds.
     */
    public String accountName = "";
    public String accountExtra = "";
    /**
     * Created and registered in the constructor. Every login path hands it to the login or migrate
     * helpers.
     */
    public final SwitchApiCallback switchCallback;
    public String migrateCode = "";
    public FacebookMigrateDialog facebookMigrateDialog;
    public LoadingBindingBase loadingBinding;
    /**
     * Created on the first Google login and reused on later taps. onDestroy cancels its pending
     * signal.
     */
    public GoogleSignInController selectionController;
    /**
     * Holds the Facebook callback manager. It is created once, on the first Facebook login, and
     * reused on later attempts.
     */
    public PaymentListener paymentListener;
    public long lastTime;
    public boolean fromVisitor;
    public String migrateUserName = null;

    public LoginActivity() {
        SwitchApiCallback callback = new SwitchApiCallback(this, 6);
        addCallback(callback);
        switchCallback = callback;
        lastTime = 0L;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public final void hideLoading() {
        // Does nothing when no overlay is showing. Otherwise it detaches the overlay root and
        // drops the binding, so the next showLoading inflates a fresh one.
        if (loadingBinding != null) {
            if (loadingBinding.getRoot().getParent() != null) {
                ViewGroup v = (ViewGroup) loadingBinding.getRoot().getParent();
                v.removeView(loadingBinding.getRoot());
            }
            loadingBinding = null;
        }
    }

    @Override
    public final void initView() {
        UIHelper.applyBottomSystemBarInsetPadding(binding.buttonBar);
        String total = getString(R.string.login_policy);
        String privacyPolicy = getString(R.string.privacy_policy);
        String termsService = getString(R.string.terms_of_service);

        // If either phrase is missing from the localized sentence, indexOf returns -1 and the
        // first setSpan using it throws. The catch then skips the remaining spans, but the text is
        // still set.
        int privacyStart = total.indexOf(privacyPolicy);
        int privacyEnd = privacyStart + privacyPolicy.length();
        int termsStart = total.indexOf(termsService);
        int termsEnd = termsStart + termsService.length();

        SpannableString spannable = new SpannableString(total);
        try {
            spannable.setSpan(new PolicyLinkSpan(this), privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ServiceLinkSpan(this), termsStart, termsEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(0xB3FFFFFF), privacyStart, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(0xB3FFFFFF), termsStart, termsEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.hintText.setText(spannable);
        // LinkMovementMethod is needed for the clickable policy and terms spans to receive taps.
        binding.hintText.setMovementMethod(LinkMovementMethod.getInstance());

        boolean fromVisitor = getIntent().getBooleanExtra("fromVisitor", false);
        boolean autoLogin = getIntent().getBooleanExtra("autoLogin", false);
        String source = getIntent().getStringExtra("source");
        String migrateCode = getIntent().getStringExtra("json");

        ArrayMap params = AnalyticsEvents.newParams();
        params.put("source", source);
        params.put("has_visitor", fromVisitor ? "yes" : "no");
        AnalyticsEvents.sendEvent("event_signin_show", params);

        // A visitor who is already signed in gets no visitor button; the close button is offered
        // instead.
        binding.dialogContainer.setVisibility(fromVisitor ? View.GONE : View.VISIBLE);
        binding.closeImage.setVisibility(fromVisitor ? View.VISIBLE : View.GONE);

        UIHelper.applyTopSystemBarInsetMargin(binding.closeImage);

        this.fromVisitor = fromVisitor;
        binding.dialogContainer.setOnClickListener(this);
        binding.headerLayout.setOnClickListener(this);
        binding.contentLayout.setOnClickListener(this);
        binding.closeImage.setOnClickListener(this);
        binding.footerText.setOnClickListener(this);
        int logoLayoutWidth = DeviceUtils.getScreenWidth() - DeviceUtils.dipToPixels(App.instance, 130);
        binding.titleText.setMaxWidth(logoLayoutWidth);
        binding.subtitleText.setMaxWidth(logoLayoutWidth);
        binding.priceText.setMaxWidth(logoLayoutWidth);
        // Auto login reuses the channel stored under login_channel and starts at once, before any
        // migration payload is parsed.
        if (autoLogin) {
            channel = ConfigurationPreferences.getInstance().readString("login_channel");
            loginWithChannel();
        }

        // A non-empty json extra turns on migrate mode before parsing. Malformed JSON is only
        // logged, leaving isMigrate true with the default visitor channel.
        if (!TextUtils.isEmpty(migrateCode)) {
            isMigrate = true;
            try {
                JSONObject json = new JSONObject(migrateCode);
                channelType = json.optInt("channel");
                switch (channelType) {
                    case 1:
                        channel = "facebook";
                        break;
                    case 2:
                        channel = "google";
                        break;
                    case 4:
                        channel = "visitor";
                        break;

                    default:
                        channel = "";
                        break;
                }
                this.migrateCode = json.optString("migrateCode");
                this.migrateUserName = json.optString("userName");
                // A Facebook migration asks the user to re-authorize through a dialog showing the
                // stored avatar and name. Every other channel goes straight to the retry dialog.
                if (channelType == 1) {
                    String userAvatar = json.optString("userAvatarUrl");
                    String userName = json.optString("userName");
                    FacebookMigrateDialog migrateDialog = new FacebookMigrateDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("avatar", userAvatar);
                    bundle.putString("name", userName);
                    migrateDialog.setArguments(bundle);
                    facebookMigrateDialog = migrateDialog;
                    FacebookSignInListener signInListener = new FacebookSignInListener(this);
                    FbSkipClickListener skipListener = new FbSkipClickListener(this);
                    migrateDialog.signInListener = signInListener;
                    migrateDialog.skipDialogListener = skipListener;
                    migrateDialog.show(getSupportFragmentManager(), "FacebookMigrateDialog");
                    AnalyticsEvents.logSimpleEvent("event_accreditFb_dialog_show");
                } else {
                    showRetryDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The login-type result is delivered on the main thread, and errors are only printed.
        app.rx.RxUtils.subscribeOnMain(ApiProvider.requestLoginType(), new LoginTypeCallback(this), Throwable::printStackTrace);

        binding.successAnim.setVisibility(View.VISIBLE);
        binding.successAnim.addAnimatorListener(new TaggedAnimatorListener(this, 26));
        binding.successAnim.playAnimation();
        // Back always finishes this activity directly.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    public final void initSystemBars() {
        super.initSystemBars();
        // Uses transparent status and navigation bars with edge-to-edge drawing. The inset helpers
        // in initView keep the close button and button bar clear of them.
        SystemBarStyle barStyle = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT);
        EdgeToEdge.enable(this, barStyle, barStyle);
    }

    @Override
    public final void showLoading() {
        // Only the latest overlay is tracked in loadingBinding, so each call needs a hideLoading
        // before the next one.
        loadingBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.loading, null, false);
        View root = getWindow().getDecorView();
        // The overlay is attached only when the decor view is a FrameLayout. Otherwise it is
        // inflated but never shown.
        if (root instanceof FrameLayout) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((FrameLayout) root).addView(loadingBinding.getRoot(), layoutParams);
            loadingBinding.loadingView.changeVisibility(View.VISIBLE);
        }
    }

    /**
     * Role 3 marks a stored account user, whose jid and vcToken go alongside the screen's
     * accountName and accountExtra. With no stored user or any other role, both are empty.
     */
    public final AccountInfo buildLoginInfo(int loginType) {
        boolean isAccountLogin;
        VCProto.UserInfo info = AccountManager.getInstance().getUserInfoCopy();
        isAccountLogin = info != null && info.role == 3;
        String accountName = isAccountLogin ? info.jid : "";
        String accountExtra = isAccountLogin ? info.vcToken : "";
        return new AccountInfo(loginType, this.accountName, this.accountExtra, accountName, accountExtra);
    }

    /**
     * 根据用户信息进行登陆
     */
    public final void loginWithInfo(AccountInfo loginInfo) {
        showLoading();

        UIHelper.showToast(getResources().getString(R.string.loading));

        if (isMigrate) {
            // 老用戶迁移登陆
            ApiProvider.requestRealMigrate(bindToLifecycle(), loginInfo, new MigrateLoginCallback(this, switchCallback));
        } else {
            // 正常登陆
            AccountLoginHelper.login(this, switchCallback, loginInfo, false);
        }
    }

    /**
     * Shows a failure toast and logs the failure with the current channel and the given reason.
     */
    public final void onGoogleConnectionFailed(String result) {
        UIHelper.showToast(getResources().getString(R.string.sign_in_failed));
        AnalyticsEvents.logSignInFailed(channel, "Google onGoogleConnectionFailed :" + result);
    }

    /**
     * The retry and skip listeners each receive both this activity and the dialog.
     */
    public final void showRetryDialog() {
        RetryDialog retryDialog = new RetryDialog();
        retryDialog.setArguments(new Bundle());
        RetryMigrateListener retryListener = new RetryMigrateListener(this, retryDialog);
        SkipClickListener skipListener = new SkipClickListener(this, retryDialog);
        retryDialog.retryListener = retryListener;
        retryDialog.skipListener = skipListener;
        retryDialog.show(getSupportFragmentManager(), "RetryDialog");
        AnalyticsEvents.sendEvent("event_signin_fail_dialog_show", AnalyticsEvents.params("channel", channel));
    }

    public final void loginWithChannel() {
        try {
            // Without a network connection, only a toast is shown and no click event is sent. An
            // exception anywhere in the attempt, including SDK setup, shows the bad-network toast
            // instead.
            if (DeviceUtils.isNetworkAvailable(this)) {
                String channel = this.channel;
                ArrayMap params = AnalyticsEvents.newParams();
                params.put("channel", channel);
                AnalyticsEvents.sendEvent("event_signin_click", params);
                switch (this.channel) {
                    case "facebook":
                        if (paymentListener == null) {//初始化Facebook
                            PaymentListener listener = new PaymentListener(18);
                            listener.host = this;
                            CallbackManager callbackManager = CallbackManager.Factory.create();
                            listener.callbackManager = callbackManager;
                            LoginManager.Companion companion = LoginManager.Companion;
                            // Any current Facebook session is logged out before the first Facebook
                            // login on this screen.
                            companion.getInstance().logOut();
                            LoginManager loginManager = companion.getInstance();
                            FacebookLoginCallback loginCallback = new FacebookLoginCallback(this);
                            // The login callback is keyed by the Login request code, and
                            // onActivityResult feeds results into the callback manager.
                            loginManager.registerCallback(callbackManager, loginCallback);
                            paymentListener = listener;
                        }
                        paymentListener.startLogin();
                        break;
                    case "google":
                        // The controller is reused across taps, and start runs again on each tap.
                        if (selectionController == null)
                            selectionController = new GoogleSignInController(this);
                        selectionController.start();
                        break;
                    default:
                        // Visitor, account, empty and any other channel name land here. This path
                        // logs in the stored user when it has a jid, a vcToken and role 3, and
                        // otherwise logs in with an empty AccountInfo.
                        showLoading();
                        UIHelper.showToast(getResources().getString(R.string.loading));
                        VCProto.UserInfo info = AccountManager.getInstance().getUserInfoCopy();
                        boolean hasInfo = info != null && !TextUtils.isEmpty(info.jid) && !TextUtils.isEmpty(info.vcToken);
                        if (hasInfo && info.role == 3)
                            AccountLoginHelper.loginUser(this, info.jid, info.vcToken, switchCallback, false);
                        else
                            AccountLoginHelper.login(this, switchCallback, new AccountInfo(), false);
                        break;
                }

                return;
            } else {
                UIHelper.showToast(getResources().getString(R.string.no_internet_connection));
            }

        } catch (Exception e) {
            UIHelper.showToast(getResources().getString(R.string.bad_network_connection));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to Facebook only while "facebook" is the current channel and its
        // callback manager exists.
        if (TextUtils.equals(channel, "facebook")) {
            if (paymentListener != null) {
                paymentListener.callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each login button sets channel first, because loginWithChannel and its analytics read
        // it.
        if (v == binding.headerLayout) {
            channel = "facebook";
            loginWithChannel();
        } else if (v == binding.contentLayout) {
            channel = "google";
            loginWithChannel();
        } else if (v == binding.dialogContainer) {
            channel = "visitor";
            loginWithChannel();
        } else if (v == binding.closeImage) {
            finish();
        } else if (v == binding.footerText) {
            // The account button only sets the channel and opens the account dialog with a
            // presenter bound to this activity.
            channel = "account";
            AccountLoginDialog accountLoginDialog = new AccountLoginDialog();
            accountLoginDialog.setArguments(new Bundle());
            accountLoginDialog.presenter = new LoginPresenter(this);
            accountLoginDialog.show(getSupportFragmentManager(), "AccountLoginDialog");
            AnalyticsEvents.logSimpleEvent("event_signin_account_click");
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels any Google sign-in still in progress, detaching the signal from the controller
        // before cancelling it.
        GoogleSignInController controller = this.selectionController;
        if (controller != null) {
            CancellationSignal signal = controller.cancellation;
            controller.cancellation = null;
            if (signal != null) {
                signal.cancel();
            }
        }
        // Listeners are removed before cancelling, so cancelAnimation does not call back into this
        // activity.
        binding.successAnim.removeAllAnimatorListeners();
        binding.successAnim.cancelAnimation();
        binding.loadingAnim.cancelAnimation();
        super.onDestroy();
    }
}
