package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Holds a title and two cards. All three references are final and set once here.
 */
public abstract class CardPairBinding extends androidx.databinding.m_2 {
    public final TextView titleText;
    public final CardView leftCard;
    public final CardView rightCard;

    public CardPairBinding(androidx.databinding.d_2 bindingComponent, View root, TextView titleText, CardView leftCard, CardView rightCard) {
        super(root, 0, bindingComponent);
        this.titleText = titleText;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
    }
}
