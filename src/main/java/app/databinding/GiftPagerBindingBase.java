/*
 * Abstract base for a paging layout that keeps an RtlViewPager and its ViewPagerIndicator as final
 * fields. The constructor takes the indicator before the pager, so callers must pass them in that
 * order.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class GiftPagerBindingBase extends androidx.databinding.ViewDataBinding {
    public final RtlViewPager giftPager;
    public final ViewPagerIndicator pagerIndicator;

    public GiftPagerBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, ViewPagerIndicator indicator, RtlViewPager pager) {
        super(bindingComponent, root, 0);
        this.pagerIndicator = indicator;
        this.giftPager = pager;
    }
}
