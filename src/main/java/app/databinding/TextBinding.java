/*
 * Abstract binding base that holds one TextView as a final field and passes 0 observed local
 * fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TextBinding extends androidx.databinding.ViewDataBinding {
  public final TextView textView;

  public TextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, TextView textView
) {
    super(bindingComponent, root_, 0
);
        this.textView = textView;
  }
}
