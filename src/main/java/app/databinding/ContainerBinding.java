/*
 * Abstract data-binding holder for a LinearLayout container and a divider view, plus a
 * ChatRoomModel view model that subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import model.ChatRoomModel;

public abstract class ContainerBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The constructor leaves this null; it holds a value only once something assigns it.
     */
    public ChatRoomModel viewModel;
    public final LinearLayout container;
    public final View divider;

    public ContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout container, View divider) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.divider = divider;
    }
    public abstract void setViewModel(ChatRoomModel viewModel);

}
