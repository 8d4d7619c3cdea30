package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * expanded and checked are plain fields that start false; the constructor sets only the image
 * view.
 */
public abstract class SingleImageBinding2 extends m_2 {

    public final ImageView imageView;

    public boolean expanded;

    public boolean checked;

    public SingleImageBinding2(d_2 _bindingComponent, View _root, ImageView imageView) {
        super(_root, 0, _bindingComponent);
        this.imageView = imageView;
    }
}
