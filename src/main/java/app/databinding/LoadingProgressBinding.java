/*
 * Base binding that only holds a reference to a ContentLoadingProgressBar. The 0 passed to
 * ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public abstract class LoadingProgressBinding extends androidx.databinding.ViewDataBinding
{
  public final ContentLoadingProgressBar progressBar;

  public LoadingProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ContentLoadingProgressBar progressBar)
  {
    super(bindingComponent, root, 0);
    this.progressBar = progressBar;
  }
}
