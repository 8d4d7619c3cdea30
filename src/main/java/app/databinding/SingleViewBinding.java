package app.databinding;

import android.view.View;

public abstract class SingleViewBinding extends androidx.databinding.m_2 {
  public final TextBinding2 statusView;

  public SingleViewBinding(androidx.databinding.d_2 bindingComponent, View root_, TextBinding2 statusView
) {
    // Passes 1 where the plain view holders pass 0. Its one field is a binding, not a view.
    super(root_, 1, bindingComponent
);
        this.statusView = statusView;
  }
}
