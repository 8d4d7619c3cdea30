package net.garrimex.ui.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The help centre's web view: scripts and storage on, for FAQ pages and forms. */
public class GarriMexWebView extends WebView {
    public GarriMexWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
