package app.chat.ui;

import android.app.Activity;

import com.obnotro.livchat.utility.DeviceUtils;

import activity.page.PagerCallback;
import app.databinding.WebActivityBinding;

/**
 * The page script's bridge calls for the activity page shown inside the home screen
 * (ActivityPage.show), doing there what the full-screen activity page does for its own
 * (ActivityPageActivity): close, a load failure, the event details, the home screen and a user's
 * profile. The calls may come off the UI thread and after the screen has gone: each UI step is
 * skipped for a finishing or destroyed activity and otherwise run with runOnUiThread.
 */
public final class ActivityPageCallback implements PagerCallback {

    public final ActivityPage page;

    public final Activity activity;

    public final WebActivityBinding binding;

    public ActivityPageCallback(ActivityPage page, Activity activity, WebActivityBinding binding) {
        this.page = page;
        this.activity = activity;
        this.binding = binding;
    }

    private void runOnUi(Runnable task) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(task);
        }
    }

    @Override
    public void closePager() {
        runOnUi(page::release);
    }

    @Override
    public void onEventLogged() {
        if (page.pageStats != null) {
            page.pageStats.reportStart();
        }
    }

    @Override
    public void onLoadError() {
        runOnUi(() -> {
            if (!DeviceUtils.isNetworkAvailable(activity)) {
                binding.emptyView.showNoNetWork();
            } else {
                binding.emptyView.showLoadFail();
            }
        });
    }

    @Override
    public void onEnterEventDetails(String url) {
        runOnUi(() -> {
            try {
                PageBase.loadUrl(binding.webView, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onJumpMain() {
        runOnUi(() -> page.openHome(activity));
    }

    @Override
    public void onJumpPersonDetail(String jid) {
        runOnUi(new UserDetailOpener(activity, jid, 0));
    }
}
