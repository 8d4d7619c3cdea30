/*
 * Abstract holder for a prize card layout: a play button, a prize icon, a shadow layout, and prize
 * text and tag views, supplied by a subclass and kept in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class ShadowCardBinding extends androidx.databinding.ViewDataBinding {

    public final TextView playGameButton;
    public final ImageView prizeIcon;
    public final ShadowLayout prizeHint;
    public final TextView prizeText;
    public final TextView prizeTag;

    public ShadowCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, TextView playGameButton, ImageView prizeIcon, ShadowLayout prizeHint, TextView prizeText, TextView prizeTag) {
        // 0 observable fields are registered with the superclass.
        super(bindingComponent, root_, 0);
        this.playGameButton = playGameButton;
        this.prizeIcon = prizeIcon;
        this.prizeHint = prizeHint;
        this.prizeText = prizeText;
        this.prizeTag = prizeTag;
    }

}
