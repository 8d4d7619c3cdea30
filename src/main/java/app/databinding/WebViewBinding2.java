package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.ui.widgets.AppearLottieAnimationView;

/**
 * Holds the web view and its animation view; both are final and assigned once in the constructor.
 */
public abstract class WebViewBinding2 extends m_2 {
  public final WebView webView;

  public final AppearLottieAnimationView lottieView;

  public WebViewBinding2(d_2 _bindingComponent, View _root, WebView webView,
      AppearLottieAnimationView lottieView) {
    super(_root, 0, _bindingComponent);
    this.webView = webView;
    this.lottieView = lottieView;
  }
}
