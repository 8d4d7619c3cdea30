/*
 * Abstract binding base whose only view is a RecyclerView, stored in a final field. It passes 0
 * observed local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {
  public final RecyclerView recyclerView;

  public RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, RecyclerView recyclerView
) {
    super(bindingComponent, root_, 0
);
        this.recyclerView = recyclerView;
  }
}
