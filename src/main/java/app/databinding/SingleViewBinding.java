/*
 * Abstract binding base that holds one TextBinding2 as a final field and tells ViewDataBinding it
 * has 1 observed local field.
 */
package app.databinding;

import android.view.View;

public abstract class SingleViewBinding extends androidx.databinding.ViewDataBinding {
  public final TextBinding2 statusView;

  public SingleViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, TextBinding2 statusView
) {
    super(bindingComponent, root_, 1
);
        this.statusView = statusView;
  }
}
