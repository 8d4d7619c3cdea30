package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class TextInputBinding extends androidx.databinding.m_2 {

    public final FrameLayout frame;

    public final TextView label;

    /**
     * Null until setText stores a value; the constructor does not set it.
     */
    public String text;

    public TextInputBinding(androidx.databinding.d_2 bc, View root, FrameLayout frame,
            TextView textView) {
        super(root, 0, bc);
        this.frame = frame;
        this.label = textView;
    }

    public abstract void setText(String text);
}
