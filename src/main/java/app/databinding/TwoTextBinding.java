package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

/**
 * Holds two text views only; no variables are bound in this class.
 */
public abstract class TwoTextBinding extends m_2 {

    public final TextView firstText;
    public final TextView secondText;

    public TwoTextBinding(d_2 bindingComponent, View root, TextView firstText,
            TextView secondText) {
        // Passes 0 to the superclass, as every abstract binding in this package does.
        super(root, 0, bindingComponent);
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
