/*
 * Passes events from the result web page, both script calls and load results, back to its
 * WebPagePanel and the screen. Most handlers first check that the Activity is not finishing or
 * destroyed, then run their work on its UI thread. onMessage is the path that reveals the hidden
 * result page: it saves the balance-entry flag, shows the page and asks the entry controller to
 * refresh. Both constructors fill the same four fields; only the argument order differs.
 */
package app.chat.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.utility.DeviceUtils;

import tasks.StatusUpdateRunnable;

import activity.page.PagerCallback;

import app.analytics2.AnalyticsEvents;

import app.content.TaggedDelegate;

import app.web.TaggedLogger;
import app.web.WebBridgeListener;

import app.databinding.WebPageBinding2;

import ui.activity.ActivityConfig;

public final class WebPageCallback implements PagerCallback, WebBridgeListener {
    public final WebPagePanel panel;
    public final Activity activity;
    public final ViewGroup container;
    public final WebPageBinding2 binding;

    public WebPageCallback(WebPagePanel webPagePanel, Activity activity, ViewGroup viewGroup, WebPageBinding2 webPageBinding) {
        this.panel = webPagePanel;
        this.activity = activity;
        this.container = viewGroup;
        this.binding = webPageBinding;
    }

    public WebPageCallback(WebPagePanel webPagePanel, ViewGroup viewGroup, WebPageBinding2 webPageBinding, Activity activity) {
        this.panel = webPagePanel;
        this.container = viewGroup;
        this.binding = webPageBinding;
        this.activity = activity;
    }

    @Override
    public void closePager() {
        Activity currentActivity = this.activity;
        if (!currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            // Release removes the page and tears down its WebView; it is skipped once the Activity
            // is going away.
            currentActivity.runOnUiThread(this.panel::release);
        }
    }

    @Override
    public void onEventLogged() {
    }

    @Override
    public void onUrlChanged(String str) {
    }

    @Override
    public void onLogEntry(TaggedLogger logger) {
        // Picks the empty-state message from network state: no network when offline, load failure
        // otherwise.
        if (!DeviceUtils.isNetworkAvailable(this.activity)) {
            binding.emptyView.showNoNetWork();
        } else {
            binding.emptyView.showLoadFail();
        }
    }

    @Override
    public void onLoadError() {
        Activity currentActivity = this.activity;
        if (!currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            currentActivity.runOnUiThread(
                    new StatusUpdateRunnable(11, currentActivity, this.binding));
        }
    }

    @Override
    public void onMessage(String str) {
        ActivityConfig entryConfig = this.panel.state;
        // Saved before the Activity check, so the flag persists even if the page cannot be shown;
        // after this, attachViews goes straight to the icon for status 1.
        entryConfig.balanceEntryShown = true;
        ActivityConfig.saveConfig(entryConfig);
        Activity currentActivity = this.activity;
        if (currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }
        currentActivity.runOnUiThread(() -> {
            ViewDataBinding layoutBinding = this.binding;
            this.container.bringChildToFront(layoutBinding.getRoot());
            layoutBinding.getRoot().setVisibility(View.VISIBLE);
            TaggedDelegate delegate = this.panel.contextHolder;
            // The delegate's target is cast to EntryController. With the page now visible,
            // refreshVisibility hides the entry unless the mode is 1.
            if (delegate != null) {
                ((EntryController) delegate.target).refreshVisibility();
            }
            AnalyticsEvents.sendEvent("event_activity_publish_show", AnalyticsEvents.newParams());
        });
    }

    @Override
    public void onEnterEventDetails(String str) {
        Activity currentActivity = this.activity;
        if (!currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            currentActivity.runOnUiThread(
                    new StatusUpdateRunnable(9, this, this.container)
            );
        }
    }

    @Override
    public void onJumpMain() {
        Activity currentActivity = this.activity;
        if (!currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            currentActivity.runOnUiThread(
                    new StatusUpdateRunnable(10, this,
                            currentActivity)
            );
        }
    }

    @Override
    public void onJumpPersonDetail(String str) {
        Activity currentActivity = this.activity;
        if (!currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            currentActivity.runOnUiThread(
                    new UserDetailOpener(currentActivity, str, 1)
            );
        }
    }
}
