package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public  abstract class AbstractEmojiBinding extends m_2 {
public final ImageView icon;
	/**
	 * The icon is stored as passed, with no null check.
	 */
	public AbstractEmojiBinding( d_2 bindingComponent,  View root, ImageView icon){
        super(root, 0, bindingComponent);
        this.icon = icon;
	}
}
