/*
 * Abstract base for a sheet layout with a content frame, a root ConstraintLayout and a close icon,
 * all fixed at construction. It also carries a mutable VoiceMessage model field, and each subclass
 * must implement bindItem for a VoiceMessage; how that call uses the model is left to the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.message2.VoiceMessage;

public abstract class SheetBindingBase extends androidx.databinding.ViewDataBinding {
    public final FrameLayout contentFrame;
    public final ImageView closeIcon;
    public VoiceMessage model;
    public final ConstraintLayout rootLayout;

    public abstract void bindItem(VoiceMessage voiceMessage);

    public SheetBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout container, ConstraintLayout layout, ImageView close) {
        super(bindingComponent, root, 0);
        this.contentFrame = container;
        this.rootLayout = layout;
        this.closeIcon = close;
    }
}
