package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnotro.livchat.ui.widgets.EmptyView;

/**
 * Fields are filled by parameter position, not name. For example, emptyView becomes progress and
 * webContainer becomes emptyView.
 */
public abstract class WebPageBinding2 extends androidx.databinding.ViewDataBinding {

    public View.OnClickListener retryListener;
    public final Button button;
    public final WebView webView;
    public final Space basics;
    public final ProgressBar progress;
    public final EmptyView emptyView;
    public final SwipeRefreshLayout webContainer;

    public WebPageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root_, Button button1, WebView view2, Space progress, ProgressBar emptyView, EmptyView webContainer, SwipeRefreshLayout topTaskRecordRv) {
        super(bindingComponent, root_, 0);
        this.button = button1;
        this.webView = view2;
        this.basics = progress;
        this.progress = emptyView;
        this.emptyView = webContainer;
        this.webContainer = topTaskRecordRv;
    }

    /**
     * Subclasses supply this setter; the retryListener field is public and not final.
     */
    public abstract void setRetryListener(View.OnClickListener retryListener);

}
