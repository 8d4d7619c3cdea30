/*
 * Abstract binding that holds a spacer, a nested TextBinding2 for the title area, a FrameLayout
 * container and a WebView.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {


    public final Space spacer;
    public final TextBinding2 titleBinding;
    public final FrameLayout container;
    public final WebView webView;


    public WebViewBinding(DataBindingComponent bindingComponent, View root, Space spacer, TextBinding2 titleBinding, FrameLayout container, WebView webView) {
        // Declares one observed local field, where the other abstract bindings here declare zero.
        super(bindingComponent, root, 1);
        this.spacer = spacer;
        this.titleBinding = titleBinding;
        this.container = container;
        this.webView = webView;
    }

}
