package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * Holds one ImageView supplied by the subclass.
 */
public abstract class AbstractIconBinding extends m_2 {

    @NonNull
    public final ImageView iconView;

    public AbstractIconBinding(d_2 _bindingComponent, View _root, ImageView iconView) {
        super(_root, 0, _bindingComponent);
        this.iconView = iconView;
    }


}
