/*
 * Abstract holder for a pager indicator, an RtlViewPager and a nested ProgressBinding; it declares
 * no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class GiftPagerBinding3 extends ViewDataBinding {
  public final ViewPagerIndicator indicator;
  public final ProgressBinding innerBinding;
  public final RtlViewPager viewPager;

  public GiftPagerBinding3(DataBindingComponent _bindingComponent, View _root,
      ViewPagerIndicator indicator, ProgressBinding innerBinding, RtlViewPager viewPager) {
    // Passes 1 as the local field count, so the base class reserves one observed slot, unlike the
    // other abstract bindings here, which pass 0.
    super(_bindingComponent, _root, 1);
    this.indicator = indicator;
    this.innerBinding = innerBinding;
    this.viewPager = viewPager;
  }
}
