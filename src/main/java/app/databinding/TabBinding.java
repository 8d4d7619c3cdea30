/*
 * Abstract base holding a single TabLayout as a final field and passing zero observable fields to
 * the parent.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public abstract class TabBinding extends androidx.databinding.ViewDataBinding {

    public final TabLayout tabLayout;

    public TabBinding(androidx.databinding.DataBindingComponent bc, View root, TabLayout tabLayout) {
        super(bc, root, 0);
        this.tabLayout = tabLayout;
    }
}
