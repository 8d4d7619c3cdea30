package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * Holds a single TextView, which is final and assigned once in the constructor.
 */
public abstract class TextBinding2 extends m_2 {
  public final TextView textView;

  public TextBinding2(d_2 _bindingComponent, View _root, TextView textView) {
    super(_root, 0, _bindingComponent);
    this.textView = textView;
  }
}
