package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.d_2;

/**
 * Holds one title view, assigned once in the constructor.
 */
public abstract class SingleTextBinding extends androidx.databinding.m_2 {

    public final TextView titleView;

    public SingleTextBinding(d_2 _bindingComponent, View _root, TextView titleView) {
        super(_root, 0, _bindingComponent);
        this.titleView = titleView;
    }
}
