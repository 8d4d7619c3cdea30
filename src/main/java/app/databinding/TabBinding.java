package app.databinding;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding holding a single TabLayout.
 */
public abstract class TabBinding extends androidx.databinding.m_2 {

    public final TabLayout tabLayout;

    public TabBinding(androidx.databinding.d_2 bc, View root, TabLayout tabLayout) {
        super(root, 0, bc);
        this.tabLayout = tabLayout;
    }
}
