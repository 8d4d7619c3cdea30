/*
 * Abstract binding holder for a layout containing one MessageGiftsView, taken from the subclass's
 * constructor argument, with no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.livchat.module.chat.footer.gift.MessageGiftsView;

public abstract class GiftsBinding extends ViewDataBinding {

    public final MessageGiftsView giftsView;

    public GiftsBinding(DataBindingComponent _bindingComponent, View _root, MessageGiftsView giftsView) {
        super(_bindingComponent, _root, 0);
        this.giftsView = giftsView;
    }
}
