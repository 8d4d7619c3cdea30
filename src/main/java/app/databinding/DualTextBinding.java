package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class DualTextBinding extends m_2 {

    public final TextView descText;
    public final TextView titleText;

    /**
     * Both arguments are TextViews, so swapped arguments compile; titleText comes first.
     */
    public DualTextBinding(d_2 bindingComponent, View root, TextView titleText, TextView descText) {
        super(root, 0, bindingComponent);
        this.titleText = titleText;
        this.descText = descText;
    }
}
