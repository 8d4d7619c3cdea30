/*
 * Holds the views of a beauty panel: a title, a close icon, a list, a BeautyView and an action
 * text. It also has a slot for a CallState view model. The constructor only stores the views and
 * registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livchat.module.live.CallState;
import com.obnotro.livchat.ui.widgets.BeautyView;

public abstract class BeautyPanelBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView closeIcon;
    public final RecyclerView recyclerView;
    public final BeautyView beautyView;
    public final TextView titleView;
    public final TextView actionText;

    /**
     * The constructor does not set this field, so it stays null until something assigns it.
     */
    public CallState mViewModel;

    public BeautyPanelBinding(
        DataBindingComponent _bindingComponent,
        View _root,
        TextView titleView,
        ImageView closeIcon,
        RecyclerView recyclerView,
        BeautyView beautyView,
        TextView actionText
    ) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.closeIcon = closeIcon;
        this.recyclerView = recyclerView;
        this.beautyView = beautyView;
        this.actionText = actionText;
    }
}
