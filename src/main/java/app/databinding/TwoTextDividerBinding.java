package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class TwoTextDividerBinding extends m_2 {

    public final TextView firstText;
    public final View firstDivider;
    public final TextView secondText;
    public final View secondDivider;
    public final TextView thirdText;

    /**
     * Texts and dividers are interleaved in this parameter list, so passing two TextViews or two
     * Views in swapped order still compiles.
     */
    public TwoTextDividerBinding(d_2 bindingComponent, View root, TextView firstText, TextView secondText, View firstDivider, TextView thirdText, View secondDivider) {
        super(root, 0, bindingComponent);
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstDivider = firstDivider;
        this.thirdText = thirdText;
        this.secondDivider = secondDivider;
    }
}
