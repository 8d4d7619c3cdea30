package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.ui.widgets.GradientStrokeView;

public  abstract class AbstractAlbumCoverBinding extends m_2 {
public final GradientStrokeView gradient;
public final ImageView album;
public final ImageView cover;
public final ImageView lock;
	/**
	 * Views are stored in parameter order, gradient first. None are null-checked, and the fields
	 * are never reassigned.
	 */
	public AbstractAlbumCoverBinding( d_2 bindingComponent,  View root, GradientStrokeView gradient, ImageView album, ImageView cover, ImageView lock){
        super(root, 0, bindingComponent);
        this.gradient = gradient;
        this.album = album;
        this.cover = cover;
        this.lock = lock;
	}
}
