package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.module.show.view.WindowsView;

public abstract class WindowsPanelBinding extends m_2 {

    public final ConstraintLayout contentLayout;
    public final ImageView avatarView;
    public final TextView nameText;
    public final Space spacer;
    public final WindowsView windowsView;

    /**
     * Parameters follow the field names alphabetically, not the field order above. Each view is
     * stored once here and the fields never change afterwards.
     */
    public WindowsPanelBinding(d_2 bindingComponent, View root, ImageView avatarView, ConstraintLayout contentLayout, Space spacer, TextView nameText, WindowsView windowsView) {
        super(root, 0, bindingComponent);
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.spacer = spacer;
        this.nameText = nameText;
        this.windowsView = windowsView;
    }
}
