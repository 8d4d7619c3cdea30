/*
 * Holds the five view references of a header layout, namely an avatar image, root and container
 * layouts, and name and time texts, for subclasses to bind. The constructor passes 0 local fields
 * to ViewDataBinding, so nothing is observed, and keeps each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class HeaderBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView avatarView;
    public final RelativeLayout rootLayout;
    public final FrameLayout containerLayout;
    public final TextView nameText;
    public final TextView timeText;

    public HeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , ImageView avatarView
        , RelativeLayout rootLayout
        , FrameLayout containerLayout
        , TextView nameText
        , TextView timeText
    ) {
        super(bindingComponent, root, 0);
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.nameText = nameText;
        this.timeText = timeText;
    }

}
