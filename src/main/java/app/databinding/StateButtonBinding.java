package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.ui.widgets.statelistanimator.StateAnimatorButton;

/**
 * Holds the animated button and its label; both are final and assigned once in the constructor.
 */
public abstract class StateButtonBinding extends m_2 {
  public final StateAnimatorButton stateButton;

  public final TextView buttonLabel;

  public StateButtonBinding(d_2 _bindingComponent, View _root, StateAnimatorButton stateButton,
      TextView buttonLabel) {
    super(_root, 0, _bindingComponent);
    this.stateButton = stateButton;
    this.buttonLabel = buttonLabel;
  }
}
