/*
 * Abstract binding for a card inside a ShadowLayout that exposes the shadow container, two
 * FrameLayouts and title and subtitle texts. A subclass passes the views in, and this class stores
 * them without binding variables or observing fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class ShadowCardBinding3 extends ViewDataBinding {

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ShadowLayout shadowLayout;

    public ShadowCardBinding3(androidx.databinding.DataBindingComponent bind, View contentView, ShadowLayout shadowLayout,
                              FrameLayout leftFrame, FrameLayout rightFrame, TextView titleText, TextView subtitleText) {
        super(bind, contentView, 0);
        // The shadow layout comes first in the parameter list, ahead of the two frames and the
        // texts.
        this.shadowLayout = shadowLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
