package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * Holds the container, title and footer views. The constructor only stores the references it is
 * given.
 */
public abstract class FrameTitleFooterBinding extends m_2 {

    public final LinearLayout footer;
    public final FrameLayout container;
    public final TextView title;

    public FrameTitleFooterBinding(d_2 bindingComponent, View root,
                                      FrameLayout container, TextView title, LinearLayout footer) {
        super(root, 0, bindingComponent);
        this.container = container;
        this.title = title;
        this.footer = footer;
    }

}
