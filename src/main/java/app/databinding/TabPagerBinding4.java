/*
 * Holds views for a tabbed pager screen: two frames, a title text, a tab layout, a count text and
 * a view pager. All are final and set once in the constructor, and the base tracks no observed
 * local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class TabPagerBinding4 extends androidx.databinding.ViewDataBinding {
    public final FrameLayout headerFrame;
    public final TextView titleText;
    public final FrameLayout tabFrame;
    public final TabLayout tabLayout;
    public final TextView countText;
    public final RtlViewPager viewPager;

    public TabPagerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout headerFrame, TextView titleText, FrameLayout tabFrame, TabLayout tabLayout, TextView countText, RtlViewPager viewPager) {
        super(bindingComponent, root, 0);
        this.headerFrame = headerFrame;
        this.titleText = titleText;
        this.tabFrame = tabFrame;
        this.tabLayout = tabLayout;
        this.countText = countText;
        this.viewPager = viewPager;
    }
}
