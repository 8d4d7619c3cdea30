package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class FrameImageBinding extends m_2 {

    public final FrameLayout frameLayout;

    public final ImageView imageView;

    /**
     * Views are stored as given, the frame first and then the image.
     */
    public FrameImageBinding(d_2 _bindingComponent, View _root, FrameLayout frameLayout, ImageView imageView) {
        super(_root, 0, _bindingComponent);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }
}
