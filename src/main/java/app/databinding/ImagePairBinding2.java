package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class ImagePairBinding2 extends m_2 {

    public final ImageView leftImage;
    public final ImageView rightImage;
    /**
     * Plain field; assigning it directly skips whatever setImageUrl does.
     */
    public String imageUrl;

    /**
     * Both are ImageViews, so swapped arguments compile.
     */
    public ImagePairBinding2(d_2 bindingComponent, View root, ImageView leftImage, ImageView rightImage) {
        super(root, 0, bindingComponent);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    public abstract void setImageUrl(String imageUrl);
}
