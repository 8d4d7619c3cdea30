package app.databinding;

import android.view.View;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.module.chat.footer.gift.ViewPagerIndicator;
import com.obnotro.livchat.ui.widgets.rtlviewpager.RtlViewPager;

/**
 * Besides plain views, keeps a nested ProgressBinding. It passes 1 to the superclass where sibling
 * bindings pass 0.
 */
public abstract class GiftPagerBinding3 extends m_2 {
  public final ViewPagerIndicator indicator;
  public final ProgressBinding innerBinding;
  public final RtlViewPager viewPager;

  public GiftPagerBinding3(d_2 _bindingComponent, View _root,
      ViewPagerIndicator indicator, ProgressBinding innerBinding, RtlViewPager viewPager) {
    super(_root, 1, _bindingComponent);
    this.indicator = indicator;
    this.innerBinding = innerBinding;
    this.viewPager = viewPager;
  }
}
