package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;

/**
 * Holds the description text, the navigation button layout and its label. All three views are
 * supplied by the subclass and stored as given.
 */
public abstract class AbstractDescNaviBinding extends m_2 {

    @NonNull
    public final TextView descTv;

    @NonNull
    public final BasicButtonLayout naviLayout;

    @NonNull
    public final TextView naviTV;

    public AbstractDescNaviBinding(d_2 _bindingComponent, View _root, TextView descTv, BasicButtonLayout naviLayout, TextView naviTV) {
        super(_root, 0, _bindingComponent);
        this.descTv = descTv;
        this.naviLayout = naviLayout;
        this.naviTV = naviTV;
    }

}
