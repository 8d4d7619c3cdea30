/*
 * Abstract binding base for a message state layout that holds a SendStateView and a
 * MultiLayerImageView as final fields.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.chat.content.adapter.SendStateView;
import com.obnotro.livchat.ui.widgets.MultiLayerImageView;

import app.chat.message2.TipMessage;

public abstract class MessageStateBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Mutable and not set by the constructor, so it stays null until it is assigned.
   */
  public TipMessage message;
  public final SendStateView sendStateView;
  public final MultiLayerImageView imageView;

  public MessageStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, SendStateView sendStateView, MultiLayerImageView imageView
) {
    super(bindingComponent, root_, 0
);
        this.sendStateView = sendStateView;
        this.imageView = imageView;
  }
}
