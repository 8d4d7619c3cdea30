/*
 * Abstract holder for a loading and retry item: a loading container with a progress bar and
 * percent text, a retry container, a download progress bar and several texts, plus public loading
 * and errorMessage fields that subclasses set through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
  public boolean loading;
  public String errorMessage;
  public final TextView actionText;
  public final ProgressBar downloadProgress;
  public final RelativeLayout loadingContainer;
  public final ProgressBar progressBar;
  public final TextView statusText;
  public final TextView subtitleText;
  public final TextView hintText;
  public final TextView percentText;
  public final TextView retryText;
  public final RelativeLayout retryContainer;
  public final TextView titleText;

  /**
   * Parameters are not in field order, and progressBar (fifth) and downloadProgress (eighth) share
   * a type, as do most of the TextViews, so a swapped argument compiles and binds the wrong view.
   */
  public ProgressItemBinding(DataBindingComponent _bindingComponent, View _root,
      TextView actionText, TextView hintText, RelativeLayout loadingContainer, TextView percentText,
      ProgressBar progressBar, RelativeLayout retryContainer, TextView retryText,
      ProgressBar downloadProgress, TextView statusText, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.actionText = actionText;
    this.downloadProgress = downloadProgress;
    this.loadingContainer = loadingContainer;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.percentText = percentText;
    this.retryText = retryText;
    this.retryContainer = retryContainer;
    this.titleText = titleText;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setErrorMessage(String errorMessage);
}
