package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class ClickableBinding extends m_2 {

    /**
     * Not final: it is meant to be set through setClickHandler.
     */
    public android.view.View.OnClickListener mClickHandler;
    public final FrameLayout btn;
    public final TextView subname;
    public final TextView title;

    public ClickableBinding(d_2 bindingComponent, View root,
                               TextView title, FrameLayout btn, TextView subname) {
        super(root, 0, bindingComponent);
        this.title = title;
        this.btn = btn;
        this.subname = subname;
    }

    /**
     * Implemented by subclasses.
     */
    public abstract void setClickHandler(android.view.View.OnClickListener ClickHandler);

}
