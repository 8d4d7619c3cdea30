/*
 * Wraps a MultiLayerImageView inside a LinearLayout and a FrameLayout, and carries a selected flag
 * that subclasses apply through setSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.MultiLayerImageView;

public  abstract class AbstractMultiLayerBinding extends ViewDataBinding {
  /**
   * Stays false until setSelected or a direct write changes it.
   */
  public boolean selected;
  public abstract void setSelected(boolean selected);
public final FrameLayout frame;
public final LinearLayout container;
public final MultiLayerImageView imageView;
	public AbstractMultiLayerBinding( DataBindingComponent bindingComponent,  View root, FrameLayout frame, LinearLayout container, MultiLayerImageView imageView){
        super(bindingComponent, root, 0);
        this.frame = frame;
        this.container = container;
        this.imageView = imageView;
	}
}
