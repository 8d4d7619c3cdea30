package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * Wraps one LinearLayout container, set once in the constructor.
 */
public abstract class ContainerLayoutBinding extends m_2 {

    public final LinearLayout container;

    public ContainerLayoutBinding(d_2 _bindingComponent, View _root, LinearLayout container) {
        super(_root, 0, _bindingComponent);
        this.container = container;
    }
}
