/*
 * Holds the views of a panel: an avatar image, a name text, a spacer, a content layout and a
 * WindowsView. The constructor only stores them; nothing here binds data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.show.view.WindowsView;

public abstract class WindowsPanelBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ImageView avatarView;
    public final TextView nameText;
    public final Space spacer;
    public final WindowsView windowsView;

    /**
     * The parameter order differs from the field declaration order, so subclasses must pass views
     * in the order of this list.
     */
    public WindowsPanelBinding(DataBindingComponent bindingComponent, View root, ImageView avatarView, ConstraintLayout contentLayout, Space spacer, TextView nameText, WindowsView windowsView) {
        super(bindingComponent, root, 0);
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.spacer = spacer;
        this.nameText = nameText;
        this.windowsView = windowsView;
    }
}
