/*
 * Abstract binding that pairs a TabLayout with an RtlViewPager. The constructor only keeps the two
 * views and registers no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class RtlTabPagerBinding extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final RtlViewPager viewPager;


    public RtlTabPagerBinding(DataBindingComponent bindingComponent, View root, TabLayout tabLayout, RtlViewPager viewPager) {
        super(bindingComponent, root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
