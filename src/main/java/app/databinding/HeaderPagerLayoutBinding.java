package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the header-and-pager page binding (fragment_viewpager); its views are read through the
 * layout by id.
 */
public abstract class HeaderPagerLayoutBinding extends ViewDataBinding {

    public HeaderPagerLayoutBinding(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
