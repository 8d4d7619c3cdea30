package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.m_2;

public abstract class ItemInfoBinding extends m_2 {

    public final ImageView iconView;

    public final LinearLayout infoLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The binding component comes last here, and titleText comes before subtitleText. Both are
     * TextView, so swapping them compiles but binds the wrong views.
     */
    public ItemInfoBinding(View _root,
                              ImageView iconView,
                              LinearLayout infoLayout,
                              TextView titleText,
                              TextView subtitleText,
                              d_2 _bindingComponent) {
        super(_root, 0, _bindingComponent);
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
