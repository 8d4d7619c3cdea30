/*
 * Chrome client for WebFragment's web views. It opens pop-up windows requested by page script as a
 * child WebView inside the fragment's windowContainer, and shows JavaScript alerts as native
 * dialogs. Only one child view is tracked at a time, and onCloseWindow removes and destroys it.
 */
package app.fragment;

import android.app.AlertDialog;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.payment2.DialogClickListener;

import com.obnotro.livchat.R;

public final class WebChromeHandler extends WebChromeClient {
    public final WebFragment fragment;

    public WebView childView;

    public WebChromeHandler(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        // The new view gets the same script bridge and settings as the main one, then is handed to
        // the engine through the WebViewTransport in resultMsg; returning true accepts the window.
        childView = new WebView(fragment.getContext());
        fragment.windowContainer.addView(childView);
        if (fragment.tryLazyLoad() != null) {
            childView.addJavascriptInterface(fragment.tryLazyLoad(), "callback");
        }
        fragment.configureWebView(childView);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(childView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public final void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        if (childView != null) {
            fragment.windowContainer.removeView(childView);
            childView.destroy();
            childView = null;
        }
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
        // The dialog cannot be cancelled, so the alert ends only through its OK button, whose
        // listener is given the JsResult.
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogClickListener(result, 2))
                .show();

        return true;
    }
}
