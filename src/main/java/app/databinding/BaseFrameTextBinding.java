/*
 * Abstract binding that keeps a frame layout and a text label as final fields, assigned once in
 * the constructor. It registers zero observable fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseFrameTextBinding extends androidx.databinding.ViewDataBinding {

  public final FrameLayout frame;
  public final TextView label;

  public BaseFrameTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout frame,
      TextView label) {
    super(bindingComponent, root, 0);
    this.frame = frame;
    this.label = label;
  }
}
