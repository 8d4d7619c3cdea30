/*
 * Forwards the WebView's loading progress, from 0 to 100, to a GarriMexWebProgress bar; with a
 * null bar every update does nothing.
 */
package net.garrimex.ui.webkit;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/** Moves the progress bar with the page's loading. */
public class GarriMexWebChromeClient extends WebChromeClient {
    private final GarriMexWebProgress progress;

    public GarriMexWebChromeClient(Fragment fragment, GarriMexWebProgress progress) {
        this.progress = progress;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progress != null) {
            progress.setProgressValue(newProgress);
        }
    }
}
