package app.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of a WebFragment (kind 0): the page loads in the fragment's own web view and its
 * progress bar hides when the page has loaded.
 */
public final class WebViewClientHandler extends WebViewClient {
    public final Object target;
    public final int kind;

    public WebViewClientHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebFragment fragment = (WebFragment) target;
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
