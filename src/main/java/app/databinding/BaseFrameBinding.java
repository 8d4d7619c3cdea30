/*
 * Abstract binding that keeps a frame layout and a divider view as final fields. The zero passed
 * to ViewDataBinding means it tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseFrameBinding extends androidx.databinding.ViewDataBinding {

  public final FrameLayout frame;
  public final View divider;

  public BaseFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout frame,
      View divider) {
    super(bindingComponent, root, 0);
    this.frame = frame;
    this.divider = divider;
  }
}
