package app.databinding;

import android.view.View;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

import com.obnotro.livchat.module.chat.footer.gift.MessageGiftsView;

/**
 * Wraps a single MessageGiftsView, which the constructor stores as given.
 */
public abstract class GiftsBinding extends m_2 {

    public final MessageGiftsView giftsView;

    public GiftsBinding(d_2 _bindingComponent, View _root, MessageGiftsView giftsView) {
        super(_root, 0, _bindingComponent);
        this.giftsView = giftsView;
    }
}
