/*
 * Runnable that performs one action for an ActivityPageActivity when run: action 0 logs a profile
 * click and opens the user detail screen for url, and any other value loads url into the page's
 * WebView.
 */
package activity.page;

import android.webkit.WebView;

import com.obnotro.livchat.module.activities.pages.ActivityPageActivity;
import com.obnotro.livchat.module.mine.UserDetailActivity;

import app.analytics2.AnalyticsEvents;

import app.databinding.AbstractChatWebBinding;

import crash.CrashReporter;

public final class PageActionTask implements Runnable {

    /**
     * Only this value selects the profile branch; every other action value falls through to
     * loading url in the WebView.
     */
    private static final int ACTION_PROFILE = 0;

    public final int action;
    public final String url;
    public final ActivityPageActivity activity;

    public PageActionTask(ActivityPageActivity activity, String url, int action) {
        this.action = action;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case ACTION_PROFILE:
                AnalyticsEvents.logProfileClick(this.url);
                // url is passed as the jid here, so for this action it carries a user id rather
                // than a web address.
                UserDetailActivity.startWithJid(activity, this.url, "activity_page", "activity_list", -1);
                break;
            default:
                WebView webView = ((AbstractChatWebBinding) activity.binding).webView;
                try {
                    // Exceptions from preparing or loading the URL are printed and swallowed, and
                    // the WebView keeps its current page.
                    webView.loadUrl(CrashReporter.prepareUrl(this.url));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
