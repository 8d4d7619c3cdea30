/*
 * Abstract binding that keeps the previous and next ImageViews and a ViewPager as final fields.
 * The constructor stores them without binding any values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ImagePagerBinding extends ViewDataBinding {

    public final ImageView previousButton;
    public final ImageView nextButton;
    public final ViewPager viewPager;


    public ImagePagerBinding(DataBindingComponent bindingComponent, View root, ImageView previousButton, ImageView nextButton, ViewPager viewPager) {
        // Registers zero observed local fields, so no field changes are tracked.
        super(bindingComponent, root, 0);
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.viewPager = viewPager;
    }

}
