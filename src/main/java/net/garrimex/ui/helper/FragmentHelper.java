package net.garrimex.ui.helper;

import androidx.fragment.app.Fragment;

import net.garrimex.core.ui.BaseFragment;

public final class FragmentHelper {
    private FragmentHelper() {
    }

    /** The help-centre page this fragment sits in (itself excluded), or null. */
    public static BaseFragment getSupportFragment(Fragment fragment) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof BaseFragment) {
                return (BaseFragment) parent;
            }
        }
        return null;
    }
}
