/*
 * A WebViewClient whose behavior is fixed at construction by kind: kind 0 serves a
 * GuideFilterActivity and kind 1 serves a WebBridgeListener. Each callback switches on kind and
 * casts host to match. For the activity, a load error becomes handler message 10040, and a
 * finished page cancels message 10030, hides loading and sends a load-time analytics event. For
 * the listener, page starts, finishes and errors are forwarded, and links without an http or https
 * prefix are handed to other apps through openExternalUrl.
 */
package guide;

import androidx.collection.ArrayMap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.account.AccountManager;
import app.analytics2.AnalyticsEvents;
import app.config.ConfigurationPreferences;
import app.web.TaggedLogger;
import app.web.WebBridgeListener;

import com.obnotro.livchat.module.guide.GuideFilterActivity;
import com.obnotro.livchat.utility.UIHelper;


public final class GuideWebViewClient extends WebViewClient {
    // 0: host is a GuideFilterActivity; 1: host is a WebBridgeListener
    public final int kind;
    /**
     * Its runtime type must match kind, because each callback casts it without checking, and only
     * the kind-1 paths test it for null.
     */
    public Object host;

    public GuideWebViewClient(GuideFilterActivity activity) {
        this.kind = 0;
        this.host = activity;
    }

    public static boolean openExternalUrl(WebView webView, String url) {
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            try {
                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // NEW_TASK starts the target in a new task, and SINGLE_TOP reuses an instance
                // already at the top instead of stacking a duplicate.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Activity activity = UIHelper.getActivityFromView(webView);
                if (activity != null) {
                    activity.startActivity(i);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload is called from API 23 on, and for every failing resource rather than only
        // the main page, so kind 0 can send 10040 more than once per load.
        switch (kind) {
            case 0: {
                super.onReceivedError(view, request, error);
                Handler handler = ((GuideFilterActivity) host).handler;
                handler.sendMessage(handler.obtainMessage(10040));
                return;
            }
            default: {
                super.onReceivedError(view, request, error);
                WebBridgeListener listener = (WebBridgeListener) host;
                if (listener != null) {
                    // A null or empty description is logged as an empty string.
                    listener.onLogEntry(new TaggedLogger(error.getErrorCode(),
                            TextUtils.isEmpty(error.getDescription()) ? "" : error.getDescription().toString(), 0));
                }
                return;
            }
        }
    }

    public GuideWebViewClient(WebBridgeListener host) {
        this.kind = 1;
        this.host = host;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // Only kind 1 intercepts. Kind 0 takes the default, which returns false and lets the
        // WebView load the URL.
        switch (kind) {
            case 1:
                return openExternalUrl(webView, request.getUrl().toString());
            default:
                return super.shouldOverrideUrlLoading(webView, request);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // This older string overload gets the same split: kind 0 always lets the WebView load, and
        // kind 1 hands external schemes to other apps.
        switch (kind) {
            case 0:
                return false;
            default:
                return openExternalUrl(webView, url);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Kind 0 skips even the superclass call.
        switch (kind) {
            case 0:
                break;
            default: {
                super.onPageStarted(view, url, favicon);
                WebBridgeListener listener = (WebBridgeListener) host;
                if (listener != null) {
                    listener.onUrlChanged(url);
                }
                break;
            }
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (kind) {
            case 0: {
                GuideFilterActivity activity = (GuideFilterActivity) host;
                // Removing pending 10030 here means that message only takes effect if it is
                // delivered before a page finishes.
                activity.handler.removeMessages(10030);
                activity.hideLoading();
                long now = System.currentTimeMillis();
                // startTime must already hold a millisecond timestamp. Integer division reports
                // whole seconds, so 2500 ms gives time 2.
                long duration = now - activity.startTime;

                int open_count = ConfigurationPreferences.getInstance().readInt("guide_page_open_count");
                ArrayMap params = AnalyticsEvents.newParams();
                params.put("user_jid", AccountManager.getCurrentJid());
                // result is always "true" on this path, because load errors are reported
                // separately through message 10040.
                params.put("result", String.valueOf(true));
                // String.valueOf turns a null url into the text "null" instead of a null value.
                params.put("url", String.valueOf(url));
                params.put("open_count", open_count);
                params.put("time", duration / 1000);
                AnalyticsEvents.sendEvent("event_guide_load_result", params);
                return;
            }
            default: {
                super.onPageFinished(view, url);
                WebBridgeListener listener = (WebBridgeListener) host;
                if (listener != null) {
                    listener.onMessage(url);
                }
                return;
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (kind) {
            case 1:
                super.onReceivedError(view, errorCode, description, failingUrl);

                // From API 23 the default newer overload calls this one for main-frame errors, and
                // the newer overload above already logs them. Logging only below M therefore
                // avoids a second entry for the same error.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    WebBridgeListener listener = (WebBridgeListener) this.host;
                    if (listener != null) {
                        listener.onLogEntry(new TaggedLogger(errorCode, description, 0));
                    }
                }
                return;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
        }
    }

    private final void onUrlLoad(WebView view, String url) {
    }

    private final void onPageUpdate(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Kind 1 skips the superclass call, and kind 0 keeps the default.
        switch (kind) {
            case 1:
                break;
            default:
                super.onLoadResource(view, url);
                break;
        }
    }
}
