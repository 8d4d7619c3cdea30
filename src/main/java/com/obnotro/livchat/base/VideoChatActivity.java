package com.obnotro.livchat.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the app's screens: binds the layout that getLayoutId names, then runs the screen's
 * hooks. The screens name the same hooks differently, so each name is declared here and called
 * once: first the system bar hooks, then the content view, then the view hooks.
 */
public abstract class VideoChatActivity<T extends ViewDataBinding> extends RxAppCompatActivity {
    public T binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    /** Draws behind the system bars; screens then set their own bar style after this call. */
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

    public void showLoading() {
    }

    public void hideLoading() {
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

    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return this;
    }
}
