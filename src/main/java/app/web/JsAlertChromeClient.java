/*
 * Supplies a WebView's JavaScript alerts and page-load progress to the app. Alerts become a native
 * dialog whose OK button resolves the script's JsResult. Progress updates go to an optional
 * ProgressListener, which shows a progress bar while loading and hides it when loading is
 * complete.
 */
package app.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.login.util.DialogClickListener;

import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.UIHelper;

public final class JsAlertChromeClient extends WebChromeClient {
    public ProgressListener progressListener;

    public JsAlertChromeClient(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        Activity activity = UIHelper.getActivityFromView(view);
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogClickListener(result, 1))
                .show();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (progressListener == null) {
            return;
        }

        // At 100 only the bar is hidden, and onProgress is not called; every lower value shows the
        // bar and forwards the number.
        if (newProgress == 100) {
            progressListener.setProgressBarVisibility(View.GONE);
        } else {
            progressListener.setProgressBarVisibility(View.VISIBLE);
            progressListener.onProgress(newProgress);
        }
    }
}
