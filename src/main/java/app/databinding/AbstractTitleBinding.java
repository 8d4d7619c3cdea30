package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a single title TextView supplied by the subclass.
 */
public abstract class AbstractTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleTv;

    public AbstractTitleBinding(DataBindingComponent _bindingComponent, View _root, TextView titleTv) {
        super(_bindingComponent, _root, 0);
        this.titleTv = titleTv;
    }


}
