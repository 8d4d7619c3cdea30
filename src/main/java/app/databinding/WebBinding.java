package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebBinding extends ViewDataBinding {

    public final GiftRowBinding header;

    public final Space spacer;

    public final TextBinding2 toolbar;

    public final LinearLayout content;

    public final WebView webView;

    /**
     * Takes toolbar, spacer, header, content and webView in that order, which differs from the
     * field order. The localFieldCount argument to ViewDataBinding is 2 here, not 0.
     */
    public WebBinding(DataBindingComponent _bindingComponent,   View _root,  TextBinding2 toolbar,  Space spacer,
                        GiftRowBinding header,
                         LinearLayout content,
                         WebView webView) {
        super(_bindingComponent, _root, 2);
        this.toolbar = toolbar;
        this.spacer = spacer;
        this.header = header;
        this.content = content;
        this.webView = webView;
    }
}
