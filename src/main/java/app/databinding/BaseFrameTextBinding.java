package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Base binding with a frame and a text label, both final and fixed at construction.
 */
public abstract class BaseFrameTextBinding extends androidx.databinding.m_2 {

  public final FrameLayout frame;
  public final TextView label;

  public BaseFrameTextBinding(androidx.databinding.d_2 bindingComponent, View root, FrameLayout frame,
      TextView label) {
    super(root, 0, bindingComponent);
    this.frame = frame;
    this.label = label;
  }
}
