package app.databinding;

import android.view.View;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

/**
 * View references for a tab strip paired with a right-to-left aware pager.
 */
public abstract class RtlTabPagerBinding extends m_2 {

    public final TabLayout tabLayout;
    public final RtlViewPager viewPager;


    public RtlTabPagerBinding(d_2 bindingComponent, View root, TabLayout tabLayout, RtlViewPager viewPager) {
        super(root, 0, bindingComponent);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
