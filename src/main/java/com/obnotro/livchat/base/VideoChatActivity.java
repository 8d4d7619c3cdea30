package com.obnotro.livchat.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.AccountManager;
import app.account.UserInfoListener;

import com.obnotro.livchat.module.api.ApiCallback;
import com.obnotro.livchat.protocol.nano.VCProto;
import com.obnotro.livchat.ui.widgets.ProgressDialogHelper;
import com.obnotro.livchat.utility.DeviceUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;

/**
 * Base of the app's screens, the activity twin of BaseFragment2: binds the layout that getLayoutId
 * names, publishes its lifecycle for Rx requests, follows user info changes and keeps the API
 * callbacks of its requests until it is destroyed. The screens name the same hooks differently,
 * so each name is declared here and called once: first the system bar hooks, then the content
 * view, then the view hooks.
 */
public abstract class VideoChatActivity<T extends ViewDataBinding> extends RxAppCompatActivity
        implements UserInfoListener {
    public T binding;
    public ArrayList<ApiCallback> callbacks = new ArrayList<>();
    public ProgressDialogHelper loadingDialog;
    /** The page the user's path to this screen started from, handed on in the "root" extra. */
    public String root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = getIntent() == null ? null : getIntent().getStringExtra("root");
        DeviceUtils.setSecureFlag(getWindow());
        AccountManager accountManager = AccountManager.getInstance();
        synchronized (accountManager) {
            accountManager.userInfoListeners.add(this);
        }
        setupEdgeToEdge();
        enableEdgeToEdge();
        initSystemBars();
        initWindow();
        setupWindow();
        registerBackCallback();
        registerBackHandler();
        setupBackCallback();
        setupBackPress();
        setupBackPressed();
        initOnBackPressed();
        initBackPressHandler();
        bindDataBinding();
        initViews();
        initView();
        setupViews();
        setupPage();
        startPayment();
        initData();
        initListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /** Callbacks are dropped with the screen, so no late response reaches it. */
    @Override
    public void onDestroy() {
        AccountManager.getInstance().removeActivity(this);
        callbacks.clear();
        hideLoading();
        super.onDestroy();
    }

    public final void addCallback(ApiCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void onUserInfoUpdated(VCProto.UserInfo userInfo) {
        onUserInfoChanged(userInfo);
    }

    public void onUserInfoChanged(VCProto.UserInfo userInfo) {
    }

    /** Layout of the screen; screens that name it getLayoutResId answer through that. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void bindDataBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    /** System bar hooks: a screen sets its bar style in the one it overrides. */
    public void setupEdgeToEdge() {
    }

    public void enableEdgeToEdge() {
    }

    public void initSystemBars() {
    }

    public void initWindow() {
    }

    public void setupWindow() {
    }

    public void registerBackCallback() {
    }

    public void registerBackHandler() {
    }

    public void setupBackCallback() {
    }

    public void setupBackPress() {
    }

    public void setupBackPressed() {
    }

    public void initOnBackPressed() {
    }

    public void initBackPressHandler() {
    }

    /** View hooks, run after the content view is bound. */
    public void initViews() {
    }

    public void initView() {
    }

    public void setupViews() {
    }

    public void setupPage() {
    }

    public void startPayment() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    /** A loading dialog made on first use; skipped once the screen is finishing. */
    public void showLoading() {
        if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialogHelper(this);
            }
            loadingDialog.show(false);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public boolean isTransparentStatusBar() {
        return false;
    }

    /** Name of the page in analytics; a screen gives it under any of the three names. */
    public String getPageName() {
        return getAnalyticsName();
    }

    public String getAnalyticsName() {
        return getScreenName();
    }

    public String getScreenName() {
        return getClass().getSimpleName();
    }
}
