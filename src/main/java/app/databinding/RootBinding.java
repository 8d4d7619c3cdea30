package app.databinding;

import android.view.View;

public abstract class RootBinding extends androidx.databinding.m_2  {

    public final View rootView;

    /**
     * rootView is stored separately from the root passed to the superclass.
     */
    public RootBinding(androidx.databinding.d_2 bindingComponent, View root, View rootView) {
        super(root, 0, bindingComponent);
        this.rootView = rootView;
    }

}
