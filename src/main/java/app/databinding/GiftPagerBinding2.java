package app.databinding;

import android.view.View;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

/**
 * View references for a gift pager and its page indicator.
 */
public abstract class GiftPagerBinding2 extends m_2 {

    public final ViewPagerIndicator indicator;
    public final RtlViewPager viewPager;


    public GiftPagerBinding2(d_2 bindingComponent, View root, ViewPagerIndicator indicator, RtlViewPager viewPager) {
        super(root, 0, bindingComponent);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

}
