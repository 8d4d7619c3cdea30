/*
 * Abstract binding for a support layout built around a ShowSupportView. It exposes a cover image,
 * title and subtitle texts, a close icon, the frame holding the support view, a price text and the
 * root ConstraintLayout, all handed in by a subclass. No variables or observed fields are
 * declared, so nothing here updates the views after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnotro.livchat.module.billing.ui.support.ShowSupportView;

public abstract class SupportBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView coverView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView closeIcon;
    public final FrameLayout supportContainer;
    public final ShowSupportView supportView;
    public final TextView priceText;
    public final ConstraintLayout rootLayout;

    public SupportBinding(androidx.databinding.DataBindingComponent bind, View root, ImageView coverView, TextView titleText,
                          TextView subtitleText, ImageView closeIcon, FrameLayout supportContainer,
                          ShowSupportView supportView, TextView priceText,
                          ConstraintLayout rootLayout) {
        // The 0 registers no local observable fields for this layout.
        super(bind, root, 0);
        this.coverView = coverView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.closeIcon = closeIcon;
        this.supportContainer = supportContainer;
        this.supportView = supportView;
        this.priceText = priceText;
        this.rootLayout = rootLayout;
    }

}
