/*
 * Base binding that keeps final references to a bottom bar, a countdown view, a hollow layout, a
 * view pager and an overlay view. Subclasses supply the binding logic, and owners reach these
 * views through the fields instead of looking them up by id.
 */
package app.databinding;

import android.view.View;

import com.obnotro.livchat.module.home.HomeViewPager;
import com.obnotro.livchat.ui.widgets.BottomBar;
import com.obnotro.livchat.ui.widgets.CountDownView;
import com.obnotro.livchat.ui.widgets.HollowLayout;

public abstract class HomeBinding extends androidx.databinding.ViewDataBinding
{
  public final BottomBar bottomBar;
  public final CountDownView countDownView;
  public final HollowLayout hollowLayout;
  public final HomeViewPager viewPager;
  public final View overlayView;

  public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, BottomBar bottomBar, CountDownView countDownView, HollowLayout hollowLayout, HomeViewPager viewPager, View overlayView)
  {
    // The 0 tells ViewDataBinding that this layout tracks no observable fields.
    super(bindingComponent, root, 0);
    this.bottomBar = bottomBar;
    this.countDownView = countDownView;
    this.hollowLayout = hollowLayout;
    this.viewPager = viewPager;
    this.overlayView = overlayView;
  }
}
