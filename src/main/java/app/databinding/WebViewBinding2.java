/*
 * Abstract holder for a web view and an appearing animation view, both fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;

public abstract class WebViewBinding2 extends ViewDataBinding {
  public final WebView webView;

  public final AppearLottieAnimationView lottieView;

  public WebViewBinding2(DataBindingComponent _bindingComponent, View _root, WebView webView,
      AppearLottieAnimationView lottieView) {
    // With zero local fields, no observable is tracked, so change callbacks never mark anything
    // dirty.
    super(_bindingComponent, _root, 0);
    this.webView = webView;
    this.lottieView = lottieView;
  }
}
