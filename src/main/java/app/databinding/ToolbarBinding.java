/*
 * Holds a content LinearLayout and a Toolbar for subclasses. It passes 0 observable fields to
 * ViewDataBinding and keeps both views in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.obnotro.livchat.ui.widgets.Toolbar;

public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout contentLayout;
    public final Toolbar toolbar;

    public ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , LinearLayout contentLayout
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

}
