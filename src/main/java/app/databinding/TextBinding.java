package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Abstract holder exposing a single TextView, final and set once.
 */
public abstract class TextBinding extends androidx.databinding.m_2 {
  public final TextView textView;

  public TextBinding(androidx.databinding.d_2 bindingComponent, View root_, TextView textView
) {
    super(root_, 0, bindingComponent
);
        this.textView = textView;
  }
}
