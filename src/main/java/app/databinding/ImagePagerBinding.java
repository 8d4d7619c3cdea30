package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;
import androidx.viewpager.widget.ViewPager;

/**
 * View references for an image pager with previous and next buttons.
 */
public abstract class ImagePagerBinding extends m_2 {

    public final ImageView previousButton;
    public final ImageView nextButton;
    public final ViewPager viewPager;


    public ImagePagerBinding(d_2 bindingComponent, View root, ImageView previousButton, ImageView nextButton, ViewPager viewPager) {
        super(root, 0, bindingComponent);
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.viewPager = viewPager;
    }

}
