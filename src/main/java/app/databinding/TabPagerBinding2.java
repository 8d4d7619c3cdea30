/*
 * Abstract binding that holds the eleven views of a tabbed pager layout. These are a header and a
 * footer LinearLayout, a frame, a gradient stroke view, a TabLayout, title, subtitle and action
 * texts, a divider, a WrapContentViewPager and a ConstraintLayout. It binds no values itself. Each
 * reference is stored once in a final field for subclasses to use.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.ui.widgets.GradientStrokeView;
import com.obnotro.livchat.ui.widgets.WrapContentViewPager;

public abstract class TabPagerBinding2 extends ViewDataBinding {

    public final LinearLayout header;
    public final FrameLayout frame;
    public final LinearLayout footer;
    public final GradientStrokeView strokeView;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;
    public final View divider;
    public final WrapContentViewPager viewPager;
    public final ConstraintLayout contentLayout;


    public TabPagerBinding2(DataBindingComponent bindingComponent, View root, LinearLayout header, FrameLayout frame, LinearLayout footer, GradientStrokeView strokeView, TabLayout tabLayout, TextView titleText, TextView subtitleText, TextView actionText, View divider, WrapContentViewPager viewPager, ConstraintLayout contentLayout) {
        // Registers zero observed local fields. Parameters are assigned by position, and several
        // share a type (three TextViews, two LinearLayouts), so callers must keep the declared
        // order.
        super(bindingComponent, root, 0);
        this.header = header;
        this.frame = frame;
        this.footer = footer;
        this.strokeView = strokeView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.divider = divider;
        this.viewPager = viewPager;
        this.contentLayout = contentLayout;
    }

}
