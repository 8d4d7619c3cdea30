/*
 * Holds the views of a card inside a shadow layout: title, subtitle, price, badge and footer texts
 * plus the root layout. It also declares selected and enabled flags, whose setters are left
 * abstract for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class ShadowCardBinding2 extends ViewDataBinding {

    public final TextView badgeText;
    public final TextView footerText;
    public final TextView priceText;
    public final LinearLayout rootLayout;
    public final ShadowLayout shadowLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Assigning this field directly schedules no rebind; setSelectedState is the method subclasses
     * define for changing it.
     */
    public boolean selected;

    /**
     * The parameter order differs from the field declaration order, so views must be passed
     * positionally as listed here.
     */
    public ShadowCardBinding2(DataBindingComponent bindingComponent, View root, LinearLayout rootLayout, TextView badgeText, TextView titleText, TextView subtitleText, ShadowLayout shadowLayout, TextView priceText, TextView footerText) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.shadowLayout = shadowLayout;
        this.badgeText = badgeText;
        this.footerText = footerText;
    }

    /**
     * Like selected, this is a plain field with no dirty tracking; setEnabledState is the method
     * subclasses define for changing it.
     */
    public boolean enabled;

    public abstract void setEnabledState(boolean enabled);

    public abstract void setSelectedState(boolean selected);
}
