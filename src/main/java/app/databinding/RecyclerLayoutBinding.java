/*
 * Abstract binding base for a list layout that keeps a ConstraintLayout, a divider, an icon, a
 * RecyclerView and an empty-state text as final fields, all set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Separate from root_, which goes to super as the binding's root. The constructor does not
   * require the two to be the same view.
   */
  public final ConstraintLayout root;
  public final View divider;
  public final ImageView iconView;
  public final RecyclerView recyclerView;
  public final TextView emptyText;

  public RecyclerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, ConstraintLayout root, View divider, ImageView iconView, RecyclerView recyclerView, TextView emptyText
) {
    super(bindingComponent, root_, 0
);
        this.root = root;
        this.divider = divider;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
  }
}
