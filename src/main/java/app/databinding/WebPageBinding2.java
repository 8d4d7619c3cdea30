/*
 * Abstract holder for a web page layout: a button, a web view, a spacer, a progress bar, an empty
 * view and a swipe-to-refresh container, plus a retry listener that a subclass sets through
 * setRetryListener().
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnotro.livchat.ui.widgets.EmptyView;

public abstract class WebPageBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * Not final, unlike the view fields: it holds the current retry listener and can change after
     * construction.
     */
    public View.OnClickListener retryListener;
    public final Button button;
    public final WebView webView;
    public final Space basics;
    public final ProgressBar progress;
    public final EmptyView emptyView;
    public final SwipeRefreshLayout webContainer;

    public WebPageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root_, Button button, WebView webView, Space basics, ProgressBar progress, EmptyView emptyView, SwipeRefreshLayout webContainer) {
        super(bindingComponent, root_, 0);
        this.button = button;
        this.webView = webView;
        this.basics = basics;
        this.progress = progress;
        this.emptyView = emptyView;
        this.webContainer = webContainer;
    }

    public abstract void setRetryListener(View.OnClickListener retryListener);

}
