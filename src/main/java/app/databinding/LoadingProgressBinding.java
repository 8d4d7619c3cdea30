package app.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Abstract base that holds the one progress bar view and binds no data itself.
 */
public abstract class LoadingProgressBinding extends androidx.databinding.m_2
{
  public final ContentLoadingProgressBar progressBar;

  public LoadingProgressBinding(androidx.databinding.d_2 bindingComponent, View root, ContentLoadingProgressBar progressBar)
  {
    super(root, 0, bindingComponent);
    this.progressBar = progressBar;
  }
}
