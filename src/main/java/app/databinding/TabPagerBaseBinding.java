/*
 * Holds a header layout, a TabLayout, a divider and an RtlViewPager for subclasses, and registers
 * no observable fields with the parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class TabPagerBaseBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout tabContainer;

    public final TabLayout tabLayout;

    public final View divider;

    public final RtlViewPager viewPager;

    public TabPagerBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            LinearLayout header, TabLayout tabLayout, View divider, RtlViewPager viewPager) {
        super(bindingComponent, root, 0);

        // The header parameter is stored as tabContainer.
        this.tabContainer = header;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.viewPager = viewPager;
    }
}
