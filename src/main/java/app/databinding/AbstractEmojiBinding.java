/*
 * Keeps the single ImageView of an emoji cell; the constructor registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public  abstract class AbstractEmojiBinding extends ViewDataBinding {
public final ImageView icon;
	public AbstractEmojiBinding( DataBindingComponent bindingComponent,  View root, ImageView icon){
        super(bindingComponent, root, 0);
        this.icon = icon;
	}
}
