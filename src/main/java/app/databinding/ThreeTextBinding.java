package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Abstract holder for title, subtitle and action text views. It declares no binding logic.
 */
public abstract class ThreeTextBinding extends androidx.databinding.m_2 {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;

    public ThreeTextBinding(androidx.databinding.d_2 bindingComponent, View root
        , TextView titleText
        , TextView subtitleText
        , TextView actionText
    ) {
        super(root, 0, bindingComponent);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

}
