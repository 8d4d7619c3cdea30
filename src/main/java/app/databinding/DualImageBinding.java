package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class DualImageBinding extends m_2 {

    public final ImageView leftImage;
    public final ImageView rightImage;

    /**
     * Both arguments are ImageViews, so swapping them compiles and exchanges left and right.
     */
    public DualImageBinding(d_2 bindingComponent, View root, ImageView leftImage, ImageView rightImage) {
        super(root, 0, bindingComponent);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
