/*
 * Abstract binding base for a web page screen that holds eight views as final fields: top and
 * bottom spaces, a WebView, a header, a progress bar, a back icon, an empty view and a
 * SwipeRefreshLayout.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnotro.livchat.module.activities.view.ActivityViewHeader;
import com.obnotro.livchat.ui.widgets.EmptyView;

public abstract class WebActivityBinding extends androidx.databinding.ViewDataBinding {
  public final Space topSpace;
  public final WebView webView;
  public final Space bottomSpace;
  public final ActivityViewHeader headerView;
  public final ProgressBar progressBar;
  public final ImageView backIcon;
  public final EmptyView emptyView;
  public final SwipeRefreshLayout refreshLayout;

  public WebActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, Space topSpace, WebView webView, Space bottomSpace, ActivityViewHeader headerView, ProgressBar progressBar, ImageView backIcon, EmptyView emptyView, SwipeRefreshLayout refreshLayout
) {
    // Passing 0 observed local fields means no field-change callbacks reach this binding. Each
    // view is then assigned once, in parameter order.
    super(bindingComponent, root_, 0
);
        this.topSpace = topSpace;
        this.webView = webView;
        this.bottomSpace = bottomSpace;
        this.headerView = headerView;
        this.progressBar = progressBar;
        this.backIcon = backIcon;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
  }
}
