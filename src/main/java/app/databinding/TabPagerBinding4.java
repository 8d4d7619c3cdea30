package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

/**
 * Holds two frames, title and count texts, a TabLayout and an RtlViewPager, all final and set once
 * in the constructor.
 */
public abstract class TabPagerBinding4 extends androidx.databinding.m_2 {
    public final FrameLayout headerFrame;
    public final TextView titleText;
    public final FrameLayout tabFrame;
    public final TabLayout tabLayout;
    public final TextView countText;
    public final RtlViewPager viewPager;

    public TabPagerBinding4(androidx.databinding.d_2 bindingComponent, View root, FrameLayout headerFrame, TextView titleText, FrameLayout tabFrame, TabLayout tabLayout, TextView countText, RtlViewPager viewPager) {
        super(root, 0, bindingComponent);
        this.headerFrame = headerFrame;
        this.titleText = titleText;
        this.tabFrame = tabFrame;
        this.tabLayout = tabLayout;
        this.countText = countText;
        this.viewPager = viewPager;
    }
}
