package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.obnotro.livchat.ui.widgets.Toolbar;

/**
 * Abstract holder for the content layout and toolbar views. It declares no binding logic.
 */
public abstract class ToolbarBinding extends androidx.databinding.m_2 {

    public final LinearLayout contentLayout;
    public final Toolbar toolbar;

    public ToolbarBinding(androidx.databinding.d_2 bindingComponent, View root
        , LinearLayout contentLayout
        , Toolbar toolbar
    ) {
        super(root, 0, bindingComponent);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

}
