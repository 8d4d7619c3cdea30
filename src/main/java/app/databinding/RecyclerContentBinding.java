/*
 * Abstract holder for an image, a recycler list, a relative content layout, and title and subtitle
 * texts, all fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContentBinding extends ViewDataBinding {
  /**
   * Each final field holds the view handed to the constructor and cannot be reassigned.
   */
  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final RelativeLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public RecyclerContentBinding(DataBindingComponent _bindingComponent, View _root, ImageView imageView,
      RecyclerView recyclerView, RelativeLayout contentLayout, TextView titleText,
      TextView subtitleText) {
    // Passes 0 local fields, so this base reserves no observable slots.
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
