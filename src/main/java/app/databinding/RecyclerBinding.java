package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder whose only named view is a RecyclerView, final and set once.
 */
public abstract class RecyclerBinding extends androidx.databinding.m_2 {
  public final RecyclerView recyclerView;

  public RecyclerBinding(androidx.databinding.d_2 bindingComponent, View root_, RecyclerView recyclerView
) {
    super(root_, 0, bindingComponent
);
        this.recyclerView = recyclerView;
  }
}
