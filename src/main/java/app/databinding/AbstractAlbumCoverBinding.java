/*
 * Holds the four views of an album cover item, a gradient stroke and three images, as public final
 * references that subclasses fill once through the single constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.GradientStrokeView;

public  abstract class AbstractAlbumCoverBinding extends ViewDataBinding {
public final GradientStrokeView gradient;
public final ImageView album;
public final ImageView cover;
public final ImageView lock;
	public AbstractAlbumCoverBinding( DataBindingComponent bindingComponent,  View root, GradientStrokeView gradient, ImageView album, ImageView cover, ImageView lock){
        // A local field count of 0 means the binding tracks no observable fields.
        super(bindingComponent, root, 0);
        this.gradient = gradient;
        this.album = album;
        this.cover = cover;
        this.lock = lock;
	}
}
