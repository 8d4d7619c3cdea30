/*
 * Base binding for a list screen with a ViewSwitcher, an empty-state text, an avatar and an
 * included header binding. The constructor only stores these.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

abstract public class ViewSwitcherBinding extends androidx.databinding.ViewDataBinding {


    public final TextView emptyText;
    public final ViewSwitcher switcher;
    public final RecyclerView list;
    public final ContainerLayoutBinding headerView;
    public final ImageView avatar;

    public ViewSwitcherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ContainerLayoutBinding headerView,
                               ImageView avatar, RecyclerView list, TextView emptyText, ViewSwitcher switcher) {
        // Declares one observable local field, unlike the plain view bases here, which pass zero.
        super(bindingComponent, root, 1);
        this.headerView = headerView;
        this.avatar = avatar;
        this.list = list;
        this.emptyText = emptyText;
        this.switcher = switcher;
    }
}
