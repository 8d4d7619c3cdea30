/*
 * Holds a coin package card's nine views as final fields handed in once by a concrete subclass, so
 * each list item reaches them directly instead of searching by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.obnotro.livchat.ui.widgets.statelistanimator.StateAnimatorButton;

/**
 * Views of a coin package card (message_sku_item) that its list item fills in.
 */
public abstract class MessageSkuItemBinding extends ViewDataBinding {

    /**
     * The buy button is the app's StateAnimatorButton, not a plain TextView, so code holding it
     * gets that class's own methods.
     */
    public final StateAnimatorButton buyButton;
    public final LinearLayout itemBackground;
    public final ImageView coinIcon;
    public final TextView boostIcon;
    public final TextView discountText;
    /**
     * discountBadge is a LinearLayout while discountText and discountLabel are TextViews, so the
     * container and the texts are separate references.
     */
    public final LinearLayout discountBadge;
    public final TextView discountLabel;
    public final TextView coinsText;
    public final TextView vipText;

    public MessageSkuItemBinding(DataBindingComponent bindingComponent, View root, StateAnimatorButton buyButton, LinearLayout itemBackground, ImageView coinIcon, TextView boostIcon, TextView discountText, LinearLayout discountBadge, TextView discountLabel, TextView coinsText, TextView vipText) {
        // No observable fields are registered, per the 0 passed to ViewDataBinding.
        super(bindingComponent, root, 0);
        this.buyButton = buyButton;
        this.itemBackground = itemBackground;
        this.coinIcon = coinIcon;
        this.boostIcon = boostIcon;
        this.discountText = discountText;
        this.discountBadge = discountBadge;
        this.discountLabel = discountLabel;
        this.coinsText = coinsText;
        this.vipText = vipText;
    }
}
