/*
 * Abstract binding that keeps a ViewPagerIndicator and an RtlViewPager for subclasses to bind. The
 * constructor only stores them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class GiftPagerBinding2 extends ViewDataBinding {

    public final ViewPagerIndicator indicator;
    public final RtlViewPager viewPager;


    public GiftPagerBinding2(DataBindingComponent bindingComponent, View root, ViewPagerIndicator indicator, RtlViewPager viewPager) {
        // The third argument is the count of observed local fields. Zero means no onFieldChange()
        // callbacks come from this layout.
        super(bindingComponent, root, 0);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

}
