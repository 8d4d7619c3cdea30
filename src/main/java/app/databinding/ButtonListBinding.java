/*
 * Abstract binding base for a layout with a title, two buttons and a RecyclerView, all stored as
 * final fields. It passes 0 observed local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Not final and not set by the constructor, so it stays null until someone assigns it.
   */
  public View.OnClickListener clickListener;
  public final Button leftButton;
  public final Button rightButton;
  public final RecyclerView listView;
  public final TextView titleText;

  public ButtonListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, Button leftButton, Button rightButton, RecyclerView listView, TextView titleText
) {
    super(bindingComponent, root_, 0
);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.listView = listView;
        this.titleText = titleText;
  }
}
