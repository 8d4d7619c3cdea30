/*
 * Abstract holder that pairs a state-animated button with its label text, both fixed at
 * construction and observing no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.statelistanimator.StateAnimatorButton;

public abstract class StateButtonBinding extends ViewDataBinding {
  public final StateAnimatorButton stateButton;

  public final TextView buttonLabel;

  public StateButtonBinding(DataBindingComponent _bindingComponent, View _root, StateAnimatorButton stateButton,
      TextView buttonLabel) {
    // With 0 local fields, this base tracks nothing observable.
    super(_bindingComponent, _root, 0);
    this.stateButton = stateButton;
    this.buttonLabel = buttonLabel;
  }
}
