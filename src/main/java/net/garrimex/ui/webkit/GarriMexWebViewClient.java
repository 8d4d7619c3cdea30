package net.garrimex.ui.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.garrimex.utils.AppInfoUtil;

/**
 * Shows the progress bar while a page loads. With openLinksOutside, a tapped link opens in the
 * browser rather than replacing the page (an FAQ article stays in place).
 */
public class GarriMexWebViewClient extends WebViewClient {
    private final Context context;
    private final GarriMexWebProgress progress;
    private final boolean openLinksOutside;

    public GarriMexWebViewClient(Context context, WebView webView, GarriMexWebProgress progress, boolean openLinksOutside) {
        this.context = context;
        this.progress = progress;
        this.openLinksOutside = openLinksOutside;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (progress != null) {
            progress.setProgressValue(0);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (progress != null) {
            progress.hide();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (!openLinksOutside) {
            return false;
        }
        AppInfoUtil.openWithBrowser(context, request.getUrl().toString());
        return true;
    }

    /** The form Android 5 and 6 call instead of the one above. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!openLinksOutside) {
            return false;
        }
        AppInfoUtil.openWithBrowser(context, url);
        return true;
    }
}
