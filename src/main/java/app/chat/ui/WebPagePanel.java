/*
 * Holds the result web page and tears it down. release clears the page, and if a layout and
 * container are still attached it destroys the WebView with its JS bridge, removes the layout,
 * drops the references and notifies the dismiss callback. Lifecycle events from HomeActivity
 * pause, resume or release the WebView, and other activities are ignored.
 */
package app.chat.ui;

import android.app.Activity;

import com.obnotro.livchat.module.home.HomeActivity;
import com.obnotro.livchat.utility.UIHelper;

import app.web.Destroyable;

import app.databinding.WebPageBinding2;

import ui.activity.ActivityConfig;

public final class WebPagePanel extends PageBase {

    public final ActivityConfig state;

    public WebPagePanel(ActivityConfig entryConfig) {
        this.state = entryConfig;
    }

    @Override
    public final void release() {
        clear();
        // After the first full release, binding and container are null, so repeated calls only run
        // clear and the dismiss callback fires once per attached page.
        if (binding != null && container != null) {
            UIHelper.fixWebViewLeak(
                    ((WebPageBinding2) binding).webView,
                    ((WebPageBinding2) binding).webContainer,
                    new Destroyable[]{jsBridge});
            container.removeView(
                    ((WebPageBinding2) binding).getRoot());
            container = null;
            binding = null;
            lifecycleCallback = null;
            DismissCallback dismissCallback = this.dismissCallback;
            if (dismissCallback != null) {
                dismissCallback.onDismiss();
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity instanceof HomeActivity) {
            release();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (activity instanceof HomeActivity) {
            ((WebPageBinding2) this.binding).webView.onPause();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (activity instanceof HomeActivity) {
            ((WebPageBinding2) this.binding).webView.onResume();
        }
    }
}
