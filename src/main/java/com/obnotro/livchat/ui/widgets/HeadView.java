/*
 * Builds a header of text tabs on a TabLayout that it inflates from a data-bound layout, and can
 * tie those tabs to a ViewPager. Every constructor runs init first, so mBinding exists before any
 * other method touches the tab layout. setTabView fills the strip with tabs made by createTab,
 * each with a custom TextView, and updateTabTextView restyles that TextView for the selected or
 * unselected state. bindWithViewPager connects the pager and registers the single shared
 * tabListener. setIndicatorWidth reshapes only the tab views that are in the strip when it runs.
 */
package com.obnotro.livchat.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obnotro.livchat.R;
import com.obnotro.livchat.utility.DeviceUtils;

import java.lang.reflect.Field;
import java.util.List;

import app.databinding.TabBinding;

public class HeadView extends FrameLayout {
    private TabBinding mBinding;
    /**
     * One listener instance is made with the view and reused, so each bindWithViewPager call
     * registers this same object.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabSelectionListener(this);

    /**
     * Each tab gets an inflated tab_item_text view whose TextView starts at 14sp in the unselected
     * color.
     */
    private TabLayout.Tab createTab(String title) {
        TabLayout.Tab tab = mBinding.tabLayout.newTab();
        // Inflating with a null root means the layout_* attributes of the item's root element are
        // not applied, so the tab supplies its own sizing.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null);
        TextView textView = tabView.findViewById(R.id.tab_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.homeFirstTabTextColor));
        textView.setText(title);
        tab.setCustomView(tabView);
        // The title is also stored on the tab itself, because updateTabTextView copies
        // tab.getText() back into the TextView on every restyle.
        tab.setText(title);
        return tab;
    }

    public HeadView(Context context) {
        super(context);
        init();
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * attachToRoot is true, so the inflated layout becomes this FrameLayout's child, and the
     * binding gives direct access to its tabLayout.
     */
    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.custom_toolbar_view, this, true);
    }

    /**
     * Returns without change when the tab has no custom view or that view has no tab_text, which
     * is the case for tabs not made by createTab. Selected tabs get bold text in the selected
     * color, and the others get normal text in the first-tab color.
     */
    final void updateTabTextView(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (customView == null)
            return;
        TextView textView = customView.findViewById(R.id.tab_text);
        if (textView == null)
            return;

        if (selected) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(getResources().getColor(R.color.homeTabTextColorSelected));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(getResources().getColor(R.color.homeFirstTabTextColor));
        }
        textView.setText(tab.getText());
    }

    public void bindWithViewPager(ViewPager viewPager) {
        mBinding.tabLayout.setupWithViewPager(viewPager);
        mBinding.tabLayout.addOnTabSelectedListener(tabListener);
    }

    public TabBinding getmBinding() {
        return mBinding;
    }

    /**
     * id must be a valid tab index, because getTabAt returns null for an index out of range and
     * select() would then throw.
     */
    public void setCurrentTab(int id) {
        mBinding.tabLayout.getTabAt(id).select();
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection. getDeclaredField looks only at the
     * exact runtime class. If the field is absent, the trace is printed and the TabLayout's first
     * child, which holds the tab views, is used instead.
     */
    public void setIndicatorWidth(int marginLeft, int marginRight) {
        Class<?> tabLayout = mBinding.tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout layout = null;
        try {
            if (tabStrip != null) {
                layout = (LinearLayout) tabStrip.get(mBinding.tabLayout);
            } else if (mBinding.tabLayout.getChildAt(0) instanceof LinearLayout) {
                layout = (LinearLayout) mBinding.tabLayout.getChildAt(0);
            }
            if (layout == null) {
                return;
            }

            for (int i = 0; i < layout.getChildCount(); i++) {
                View tabView = layout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the strip equally: with three tabs, each gets a
                // third of the width before its margins are taken off.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMarginStart(DeviceUtils.dipToPixels(getContext(), marginLeft));
                params.setMarginEnd(DeviceUtils.dipToPixels(getContext(), marginRight));
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty list leaves the current tabs untouched. Otherwise every old tab is removed
     * and one tab is added for each title, in list order, and repeated titles give repeated tabs.
     */
    public void setTabView(List<String> titles) {
        if (titles == null || titles.size() == 0)
            return;
        mBinding.tabLayout.removeAllTabs();
        for (String title : titles) {
            mBinding.tabLayout.addTab(createTab(title));
        }
    }
}
