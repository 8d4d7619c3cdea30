package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * Holds a single title TextView supplied by the subclass.
 */
public abstract class AbstractTitleBinding extends m_2 {

    @NonNull
    public final TextView titleTv;

    public AbstractTitleBinding(d_2 _bindingComponent, View _root, TextView titleTv) {
        super(_root, 0, _bindingComponent);
        this.titleTv = titleTv;
    }


}
