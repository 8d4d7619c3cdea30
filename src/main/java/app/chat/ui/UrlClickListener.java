/*
 * Click listener that reloads a fixed URL into an ActivityPage's WebView. Mode 0, used on the back
 * icon, just reloads; any other mode, used with 1 on the empty view, first hides the empty view.
 * Load failures are printed and release the page.
 */
package app.chat.ui;

import android.view.View;
import android.webkit.WebView;

import app.databinding.WebActivityBinding;

public final class UrlClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivityPage page;
    public final String url;

    public UrlClickListener(ActivityPage activityPage, String url, int mode) {
        this.mode = mode;
        this.page = activityPage;
        this.url = url;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode is fixed at construction; every value other than 0 takes the default branch.
        switch (this.mode) {
            case 0:
                String pageUrl = this.url;
                ActivityPage activityPage = this.page;
                try {
                    WebView webView = ((WebActivityBinding) activityPage.binding).webView;
                    PageBase.loadUrl(webView, pageUrl);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    activityPage.release();
                    return;
                }
            default:
                String url = this.url;
                ActivityPage page = this.page;
                ((WebActivityBinding) page.binding).emptyView.setVisibility(View.GONE);
                try {
                    PageBase.loadUrl(((WebActivityBinding) page.binding).webView, url);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    page.release();
                    return;
                }
        }
    }
}
