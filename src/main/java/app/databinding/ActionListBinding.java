/*
 * Abstract data-binding base that stores a divider, an action button and a RecyclerView as final
 * fields, set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ActionListBinding extends androidx.databinding.ViewDataBinding {
  public final View divider;
  public final Button actionButton;
  public final RecyclerView recyclerView;

  public ActionListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, View divider, Button actionButton, RecyclerView recyclerView
) {
    // Passing 0 as the local field count means ViewDataBinding registers no observable-field
    // listeners for this layout.
    super(bindingComponent, root_, 0
);
        this.divider = divider;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
  }
}
