package com.obnotro.livchat.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obnotro.livchat.R;
import com.obnotro.livchat.base.VideoChatActivity;
import com.obnotro.livchat.module.live.CallbackStanzaHandler;
import com.obnotro.livchat.module.live.fragment.LiveDialogFragment;
import com.obnotro.livchat.module.api.ApiHelper;
import com.obnotro.livchat.module.api.ApiProvider;
import com.obnotro.livchat.module.api.RequestParams;
import com.obnotro.livchat.module.chat.footer.FooterDismissListener;
import com.obnotro.livchat.module.guide.GuideFilterActivity;
import com.obnotro.livchat.module.billing.repository.CallbackDispatcher;
import com.obnotro.livchat.module.billing.util.BillingManager;
import com.obnotro.livchat.module.billing.util.RewardConsumer;
import com.obnotro.livchat.module.billing.repository.RequestHandler;
import com.obnotro.livchat.module.samecity.SameCityFragment;
import com.obnotro.livchat.ui.widgets.ItemMarker;


import account.login.ConnectionListener;
import account.login.ConnectionStateHolder;
import account.login.MigrateSuccessDialog;
import app.account.AccountManager;
import app.analytics.AppDataStore;
import com.obnotro.livchat.module.notify.NotifyManager;
import app.maintenance.MaintenanceChecker;
import com.obnotro.livchat.utility.MultiTypeHandler;
import events.ChatEventType;
import app.analytics2.TaggedCallback;
import app.config.ConfigurationPreferences;
import app.config2.PermissionGroups;
import app.databinding.HomeBinding;
import app.rx.RxUtils;
import app.session.ResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import permission.PermissionDialog;

/**
 * The home screen: HomeViewPager with the discover, show, same city, messages, me and activity
 * pages, switched by the BottomBar. Reached from the splash sign-in, the login screen and
 * notifications.
 */
public class HomeActivity extends VideoChatActivity<HomeBinding>
        implements HomeFeatureContract, ItemMarker, ConnectionListener, Runnable {
    public static boolean permissionRequested;

    private static final String[] PAGE_NAMES = {"discovery", "show", "same_city", "message", "mine", "activity"};

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HomeCallbackHolder callbackHolder = new HomeCallbackHolder();
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public CallbackStanzaHandler stanzaListener;
    public long lastReconnectTime;
    public boolean hasUnreadMessage;
    public boolean isLightStatus;
    public boolean fromNotification;
    public LiveDialogFragment tipDialog;
    public FriendRecommendController termsHelper;
    public HomeActivityEventHandler eventHandler;
    public PaidAccountListener paidAccountListener;
    public PermissionDialog permissionDialog;

    /**
     * After a sign-in whose response named a guide page (guide_load_url), that page shows once
     * first; GuideFilterActivity then opens home with the same extras.
     */
    public static void launchWithExtras(Context context, Bundle extras) {
        String guideUrl = ConfigurationPreferences.getInstance().readString("guide_load_url");
        if (!TextUtils.isEmpty(guideUrl)) {
            ConfigurationPreferences.getInstance().setString("guide_load_url", "");
            Intent guide = new Intent(context, GuideFilterActivity.class);
            if (extras != null) {
                guide.putExtras(extras);
            }
            guide.putExtra("guideUrl", guideUrl);
            if (!(context instanceof Activity)) {
                guide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(guide);
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchClearTask(Context context) {
        launchClearTaskWithExtras(context, null);
    }

    public static void launchClearTaskWithExtras(Context context, Bundle extras) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens home on a tab; an index that names no page (such as INDEX_RANK) keeps the current one.
     */
    public static void startWithTabs(Context context, int firstIndex, int secondIndex, int thirdIndex) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("first_tab_index", firstIndex);
        intent.putExtra("second_tab_index", secondIndex);
        intent.putExtra("third_tab_index", thirdIndex);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Applies isLightStatus to the status bar icons. */
    public static void updateSystemBars(HomeActivity activity) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(activity.isLightStatus);
    }

    public static void setTransparentStatusBar(HomeActivity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Asks the server for the reward of a completed account migration; a reward with a countdown
     * starts the limited-time offer's countdown (RewardConsumer, 3 s later).
     */
    public static void requestCreateReward() {
        ApiProvider.requestReward(RequestParams.create().put("type", "migrate"))
                .subscribeOn(Schedulers.io())
                .subscribe(new RewardConsumer(BillingManager.getInstance()), Throwable::printStackTrace);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public String getPageName() {
        return getCurrentPageName();
    }

    @Override
    public void initViews() {
        setTransparentStatusBar(this);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new HomeFragmentCallbacks(this), false);
        binding.viewPager.setUpdateMessageIconListener(this);
        binding.viewPager.init();
        binding.viewPager.addOnPageChangeListener(new HomePageChangeListener(this, 0));
        binding.bottomBar.init(new TaggedCallback(this, 0));
        binding.bottomBar.setItemShow(HomeViewPager.INDEX_NEARBY, AccountManager.getInstance().mainInfo != null
                && AccountManager.getInstance().mainInfo.enableSameCity);
        binding.bottomBar.checkAt(0);

        eventHandler = new HomeActivityEventHandler(this);
        termsHelper = new FriendRecommendController();
        termsHelper.activity = this;
        termsHelper.fragmentManager = getSupportFragmentManager();
        termsHelper.eventHandler = eventHandler;
        if (ConfigurationPreferences.getInstance().getBoolean("agreed_to_terms_of_service", false)) {
            termsHelper.advanceState();
        } else {
            TermsOfServiceDialog termsDialog = new TermsOfServiceDialog();
            termsDialog.dismissListener = new FooterDismissListener(termsHelper, 1);
            termsDialog.show(getSupportFragmentManager(), TermsOfServiceDialog.class.getSimpleName());
        }

        paidAccountListener = new PaidAccountListener();
        paidAccountListener.activityContainer = eventHandler;
        // The activity's entry goes into the discover and activity pages' views (ActivityRequestCallback), so the
        // running activity is asked for once both have their views.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle state) {
                if (binding.viewPager.getDiscoverFragment().binding != null && binding.viewPager.getActivityContainerFragment().binding != null) {
                    manager.unregisterFragmentLifecycleCallbacks(this);
                    paidAccountListener.showActivityIfNeeded(eventHandler, false);
                }
            }
        }, false);
        AccountManager.getInstance().requestAccountUpdate(new ResultDispatcher(0, paidAccountListener, eventHandler));

        // The signed-in user's profile, once read, starts the update check (CallbackDispatcher kind 1).
        if (!TextUtils.isEmpty(AccountManager.getCurrentJid())) {
            CallbackDispatcher upgradeCheck = new CallbackDispatcher(this, 1);
            subscriptions.add(ApiHelper.queryUser(AccountManager.getCurrentJid()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(upgradeCheck::onResult, Throwable::printStackTrace));
        }

        // A web-jump message the server has for the user (a page it links) is stored as a message of
        // the customer service chat (ResponseHandler kinds 23/24), where it shows as a web-jump bubble.
        subscriptions.add(RxUtils.subscribeOnMain(ApiProvider.requestWebJumpInfo(), new ResponseHandler(23), new ResponseHandler(24)));

        // Story questions from other users start a story call; the call records that a call leaves
        // (type 12, which carry the question's category too) start none.
        RequestHandler fromOthers = new RequestHandler(11);
        RequestHandler notCallRecord = new RequestHandler(12);
        RequestHandler storyQuestion = new RequestHandler(13);
        subscriptions.add(AppDataStore.events().source()
                .filter(event -> fromOthers.test(event) && notCallRecord.test(event) && storyQuestion.test(event))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> VideoCallManager.getInstance().accept(event), Throwable::printStackTrace));

        // A manager message that pops up (NotifyManager: PopManagerMessageDialog, with the message
        // and its thread) shows as a dialog over home (MultiTypeHandler kind 9).
        NotifyManager.getInstance();
        // Maintenance notices sent as chat messages (type 23) open the advance notice.
        MaintenanceChecker.getInstance();
        subscriptions.add(AppDataStore.events().sourceOnMain()
                .filter(event -> event.type == ChatEventType.PopManagerMessageDialog)
                .subscribe(new MultiTypeHandler(this, 9), Throwable::printStackTrace));

        stanzaListener = new CallbackStanzaHandler();
        ConnectionStateHolder.connectionState.listeners.add(this);
        // The splash has usually signed in before home exists: the change to Authenticated has passed, so a
        // connection that is signed in already gets the call-back listener now.
        org.jivesoftware.smack.tcp.XMPPTCPConnection connection = co.weldania.xmpp.XMPPManager.shared().getConnection();
        if (connection != null && connection.isAuthenticated()) {
            connection.addAsyncStanzaListener(stanzaListener, stanzaListener);
        }

        showMigrateSuccess();
        handleNotificationExtras();
    }

    /** After a migration the new account's name and channel are shown once. */
    private void showMigrateSuccess() {
        String userName = getIntent().getStringExtra("userName");
        String channel = getIntent().getStringExtra("channel");
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        MigrateSuccessDialog dialog = new MigrateSuccessDialog();
        Bundle arguments = new Bundle();
        arguments.putString("text1", userName);
        arguments.putString("text2", channel);
        dialog.setArguments(arguments);
        dialog.closeListener = new HomeDismissListener(this, dialog);
        dialog.show(getSupportFragmentManager(), MigrateSuccessDialog.class.getSimpleName());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleNotificationExtras();
    }

    /**
     * Selects the tab that the intent's first_tab_index names, if it names one. On the messages tab,
     * second_tab_index 1 and 2 name its like lists (its banner's two sides): 1 opens the likes page of
     * those the user liked, 2 (the likes push) of those who like the user.
     */
    public void handleNotificationExtras() {
        Intent intent = getIntent();
        if (intent == null || binding == null) {
            return;
        }
        int index = intent.getIntExtra("first_tab_index", -1);
        if (index >= 0 && index < binding.bottomBar.getChildCount()) {
            binding.bottomBar.checkAt(index);
        }
        int second = intent.getIntExtra("second_tab_index", 0);
        if (index == HomeViewPager.INDEX_MESSAGE && second > 0) {
            com.obnotro.livchat.module.like.LikeShipmentActivity.startLikeShipment(this, second - 1);
        }
        intent.removeExtra("first_tab_index");
        fromNotification = false;
    }

    public String getCurrentPageName() {
        int index = binding == null ? 0 : binding.viewPager.getCurrentItem();
        return index >= 0 && index < PAGE_NAMES.length ? PAGE_NAMES[index] : PAGE_NAMES[0];
    }

    /**
     * Once the terms and recommendations are through, the same-city page asks once for the
     * location permission it lists anchors by.
     */
    public void checkPermissionsRequest() {
        if (termsHelper == null || termsHelper.state != 256 || permissionRequested || permissionDialog != null
                || !(binding.viewPager.getCurrentFragment() instanceof SameCityFragment)) {
            return;
        }
        for (String permission : PermissionGroups.locationPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionRequested = true;
                permissionDialog = new PermissionDialog();
                permissionDialog.show(getSupportFragmentManager(), PermissionDialog.class.getSimpleName());
                return;
            }
        }
    }

    public void notifyPermissionFragment(PermissionDialog dialog) {
        permissionDialog = null;
        Fragment current = binding.viewPager.getCurrentFragment();
        if (current instanceof SameCityFragment) {
            ((SameCityFragment) current).refreshList();
        }
    }

    /** Reconnect attempt posted 1 s after a disconnect; Authenticated removes it. */
    @Override
    public void run() {
        lastReconnectTime = System.currentTimeMillis();
    }

    public void onAuthenticated() {
        if (paidAccountListener != null && !paidAccountListener.loaded) {
            paidAccountListener.showActivityIfNeeded(eventHandler, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        callbackHolder.active = true;
    }

    @Override
    public void onPause() {
        callbackHolder.active = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        subscriptions.clear();
        ConnectionStateHolder.connectionState.listeners.remove(this);
        if (co.weldania.xmpp.XMPPManager.shared().getConnection() != null) {
            co.weldania.xmpp.XMPPManager.shared().getConnection().removeAsyncStanzaListener(stanzaListener);
        }
        if (termsHelper != null) {
            termsHelper.disposables.clear();
            termsHelper.userInfoDisposables.clear();
        }
        if (paidAccountListener != null) {
            AccountManager.getInstance().removeAccountListener(paidAccountListener);
        }
        super.onDestroy();
    }
}
