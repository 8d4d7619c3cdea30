/*
 * Abstract binding holder for a description text, a navigation button layout and its label text.
 * The constructor stores each one as a final field, and the base observes no local fields (count
 * 0).
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.ui.widgets.animtebtn.BasicButtonLayout;

public abstract class AbstractDescNaviBinding extends ViewDataBinding {

    @NonNull
    public final TextView descTv;

    @NonNull
    public final BasicButtonLayout naviLayout;

    @NonNull
    public final TextView naviTV;

    public AbstractDescNaviBinding(DataBindingComponent _bindingComponent, View _root, TextView descTv, BasicButtonLayout naviLayout, TextView naviTV) {
        super(_bindingComponent, _root, 0);
        this.descTv = descTv;
        this.naviLayout = naviLayout;
        this.naviTV = naviTV;
    }

}
