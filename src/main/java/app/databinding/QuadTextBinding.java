package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class QuadTextBinding extends m_2 {

    public final TextView actionText;
    public final TextView descText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * All four arguments are TextViews, so only position tells them apart: titleText,
     * subtitleText, descText, actionText.
     */
    public QuadTextBinding(d_2 bindingComponent, View root, TextView titleText, TextView subtitleText, TextView descText, TextView actionText) {
        super(root, 0, bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descText = descText;
        this.actionText = actionText;
    }
}
