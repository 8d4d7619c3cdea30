/*
 * Abstract data-binding holder for a screen built around a WebView. It exposes the web view, a
 * chat header, a progress bar, a cover image, an empty-state view, a swipe-refresh layout and two
 * spacers as final fields. The constructor stores each argument once, and subclasses supply all
 * binding behaviour.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnotro.livchat.module.chat.header.MessageChatHeader;
import com.obnotro.livchat.ui.widgets.EmptyView;

public abstract class AbstractChatWebBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final MessageChatHeader chatHeader;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Space spacerBottom;

    @NonNull
    public final Space spacerTop;

    @NonNull
    public final WebView webView;

    /**
     * The two Space arguments share a type, so swapping spacerTop and spacerBottom still compiles
     * but puts the top and bottom spacers the wrong way round.
     */
    public AbstractChatWebBinding(DataBindingComponent _bindingComponent, View _root, Space spacerTop, WebView webView, Space spacerBottom, MessageChatHeader chatHeader, ProgressBar progressBar, ImageView coverImage, EmptyView emptyView, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, 0);
        this.spacerTop = spacerTop;
        this.webView = webView;
        this.spacerBottom = spacerBottom;
        this.chatHeader = chatHeader;
        this.progressBar = progressBar;
        this.coverImage = coverImage;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
    }


}
