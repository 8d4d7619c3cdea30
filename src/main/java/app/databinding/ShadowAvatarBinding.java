/*
 * Abstract base for a card with a rounded avatar and a rounded background image inside a
 * ShadowLayout, plus an icon, a badge and two text views. It passes zero observable fields to the
 * parent and stores each view once in a final field, so subclasses can read the views but cannot
 * swap them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnotro.livchat.ui.widgets.drawable.RoundedImageView;
import com.ytjojo.shadowlayout.ShadowLayout;

public abstract class ShadowAvatarBinding extends androidx.databinding.ViewDataBinding {

    public final RoundedImageView avatarImage;
    public final RoundedImageView backgroundImage;
    public final ShadowLayout shadowLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView badgeImage;

    public ShadowAvatarBinding(androidx.databinding.DataBindingComponent bc, View root, RoundedImageView avatarImage,
            RoundedImageView backgroundImage, ShadowLayout shadowLayout, ImageView iconImage,
            TextView titleText, TextView subtitleText, ImageView badgeImage) {
        super(bc, root, 0);
        this.avatarImage = avatarImage;
        this.backgroundImage = backgroundImage;
        this.shadowLayout = shadowLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
    }
}
