/*
 * Abstract base holding a frame, a label and a text variable. setText is left to subclasses, and
 * zero observable fields go to the parent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class TextInputBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout frame;

    public final TextView label;

    public String text;

    public TextInputBinding(androidx.databinding.DataBindingComponent bc, View root, FrameLayout frame,
            TextView label) {
        super(bc, root, 0);
        this.frame = frame;
        this.label = label;
    }

    public abstract void setText(String text);
}
