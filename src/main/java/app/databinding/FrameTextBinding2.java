/*
 * Abstract holder for two frames and two labels, with no variables or binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameTextBinding2 extends ViewDataBinding {
  public final FrameLayout leftFrame;
  public final TextView leftLabel;
  public final FrameLayout rightFrame;
  public final TextView rightLabel;

  /**
   * Parameter order differs from the other bindings: root first, binding component last, and both
   * frames before both labels.
   */
  public FrameTextBinding2(View _root,
      FrameLayout leftFrame, FrameLayout rightFrame, TextView leftLabel, TextView rightLabel,
      DataBindingComponent _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
  }
}
